#!/usr/bin/env bash
# Run by exec-maven-plugin in the generate-sources phase (see pom.xml); needs Debian's `aapt`.
#  1. unpacks every AAR that Maven resolved (lists written by maven-dependency-plugin:build-classpath
#     in Maven's class-path order): classes.jar + libs/*.jar go into target/classes (compile/runtime
#     AARs) or target/test-classes (test-only AARs, e.g. androidx.test:monitor), so kotlinc, javac and
#     surefire see them with no extra class-path configuration;
#  2. makes the AARs' res/ (built for aapt2) acceptable to aapt1 (tools/aapt1-compat.pl);
#  3. runs aapt once over src/main/res + every AAR's res/: full R.java for the app package and for
#     EXTRA_PACKAGES, target/android/R.txt, and target/android/resources.ap_ (binary resources,
#     manifest and assets) for Robolectric; then tools/lib-r.pl writes a small R.java for every AAR
#     package that has resources (their classes refer to <pkg>.R), with the ids aapt assigned;
#     If SYNTHETIC_DIR is set, stubs/synthetic-shim.pl writes kotlinx.android.synthetic stand-ins there;
#  4. writes com/android/tools/test_config.properties into target/test-classes, which tells
#     Robolectric where the manifest and resources.ap_ are.
set -euo pipefail

PROJECT_DIR=${PROJECT_DIR:-$(pwd)}
BUILD_DIR=${BUILD_DIR:-$PROJECT_DIR/target}
APP_PACKAGE=${APP_PACKAGE:?APP_PACKAGE not set}
EXTRA_PACKAGES=${EXTRA_PACKAGES:-}                 # e.g. com.brasavia.common (':' or ',' separated)
MANIFEST=${MANIFEST:-$PROJECT_DIR/src/main/AndroidManifest.xml}
RES_DIR=${RES_DIR:-$PROJECT_DIR/src/main/res}
ASSETS_DIR=${ASSETS_DIR:-$PROJECT_DIR/src/main/assets}
ANDROID_JAR=${ANDROID_JAR:-/usr/share/android-framework-res/framework-res.apk}
MIN_SDK=${MIN_SDK:-21}
TARGET_SDK=${TARGET_SDK:-35}
TOOLS=$(cd "$(dirname "$0")" && pwd)

AAR_LIST_MAIN=$BUILD_DIR/aar/main.txt
AAR_LIST_TEST=$BUILD_DIR/aar/test.txt
EXPLODED=$BUILD_DIR/aar/exploded
GEN=$BUILD_DIR/generated-sources/aapt
OUT=$BUILD_DIR/android
CLASSES=$BUILD_DIR/classes
TEST_CLASSES=$BUILD_DIR/test-classes

die() { echo "android-prepare: $*" >&2; exit 1; }
command -v aapt >/dev/null || die "aapt not found; run: apt-get install -y aapt"
[ -f "$ANDROID_JAR" ] || die "$ANDROID_JAR not found (Debian: apt-get install -y android-framework-res)"
[ -f "$MANIFEST" ] || die "$MANIFEST not found"
[ -f "$AAR_LIST_MAIN" ] && [ -f "$AAR_LIST_TEST" ] || die "AAR lists missing (maven-dependency-plugin must run first)"

rm -rf "$EXPLODED" "$GEN" "$OUT"
mkdir -p "$EXPLODED" "$GEN" "$OUT/assets" "$CLASSES" "$TEST_CLASSES/com/android/tools"

# one path per line, in Maven's class-path order (the file has no trailing newline)
list() { { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'; }

RES_ARGS=()   # -S dir pairs, app first, then AARs in class-path order (earlier wins)
AAR_RES=()
LIB_R=()      # package=path/to/R.txt of every AAR that has resources

explode() { # $1 = .aar in the local repository, $2 = class directory
  local aar=$1 dest=$2 d pkg jar
  # <last group segment>_<file name>, e.g. core_core-1.13.1
  d=$EXPLODED/$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")_$(basename "$aar" .aar)
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest" || die "unzip $jar failed"; fi
  done
  if [ -d "$d/res" ]; then AAR_RES+=("$d/res"); fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$OUT/assets/"; fi
  if [ -s "$d/R.txt" ]; then   # it has resources, so its code refers to <its package>.R
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    case ":$APP_PACKAGE:${EXTRA_PACKAGES//,/:}:" in
      *":$pkg:"*) ;;                            # already gets the full R from aapt
      *) if [ -n "$pkg" ]; then LIB_R+=("$pkg=$d/R.txt"); fi ;;
    esac
  fi
  return 0
}

declare -A IS_MAIN=()
while read -r aar; do IS_MAIN[$aar]=1; explode "$aar" "$CLASSES"; done < <(list "$AAR_LIST_MAIN")
while read -r aar; do [ -n "${IS_MAIN[$aar]:-}" ] || explode "$aar" "$TEST_CLASSES"; done < <(list "$AAR_LIST_TEST")

# jar metadata that has no place in a class directory
for dir in "$CLASSES" "$TEST_CLASSES"; do
  rm -rf "$dir/META-INF/MANIFEST.MF" "$dir/module-info.class" "$dir/META-INF/versions"
done

# the app's res/ is copied (src/ stays untouched) and gets the same aapt1 fixes as the AARs' res/
if [ -d "$RES_DIR" ]; then
  cp -r "$RES_DIR" "$OUT/res"
  RES_ARGS+=(-S "$OUT/res")
  perl "$TOOLS/aapt1-compat.pl" "$OUT/res"
fi
if [ ${#AAR_RES[@]} -gt 0 ]; then
  perl "$TOOLS/aapt1-compat.pl" "${AAR_RES[@]}"
  for r in "${AAR_RES[@]}"; do RES_ARGS+=(-S "$r"); done
fi

# app assets win over library assets
if [ -d "$ASSETS_DIR" ]; then cp -r "$ASSETS_DIR/." "$OUT/assets/"; fi

EXTRA=$(echo "$EXTRA_PACKAGES" | tr ',' ':')

if ! aapt package -f -m --auto-add-overlay \
      -M "$MANIFEST" "${RES_ARGS[@]}" -A "$OUT/assets" \
      -I "$ANDROID_JAR" \
      --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
      --custom-package "$APP_PACKAGE" ${EXTRA:+--extra-packages "$EXTRA"} \
      -J "$GEN" --output-text-symbols "$OUT" \
      -F "$OUT/resources.ap_" >"$OUT/aapt.log" 2>&1; then
  grep -v '^$' "$OUT/aapt.log" >&2 || true
  die "aapt failed (full output: $OUT/aapt.log)"
fi
[ ${#LIB_R[@]} -eq 0 ] || perl "$TOOLS/lib-r.pl" "$OUT/R.txt" "$GEN" "${LIB_R[@]}"

# optional: Kotlin sources standing in for kotlinx.android.synthetic (plugin removed in Kotlin 1.8)
if [ -n "${SYNTHETIC_DIR:-}" ]; then
  rm -rf "$SYNTHETIC_DIR"; mkdir -p "$SYNTHETIC_DIR"
  SYNTHETIC_ONLY=$(grep -rhoE 'kotlinx\.android\.synthetic\.main\.\w+' "$PROJECT_DIR/src/main/java" "$PROJECT_DIR/stubs/java" 2>/dev/null \
    | sed 's/.*\.//' | sort -u | tr '\n' ' ') || true
  export SYNTHETIC_ONLY
  [ ! -d "$OUT/res" ] || perl "$PROJECT_DIR/stubs/synthetic-shim.pl" "$APP_PACKAGE.R" "$SYNTHETIC_DIR" "$OUT/res"
fi

# Robolectric's "build system API" (read by org.robolectric.internal.DefaultManifestFactory)
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
