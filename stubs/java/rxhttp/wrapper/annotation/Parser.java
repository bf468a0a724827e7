// Stand-in for RxHttp 2.x (liujingxing, JitPack): rxhttp.wrapper.annotation.Parser. RxHttp's annotation processor turns each annotated
// parser into RxHttp.as<Name>(Class) (plus as<Name><Wrapper>(Class) per wrapper) and the Kotlin to<Name>().
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Parser {
    String name();

    Class<?>[] wrappers() default {};
}
