#!/usr/bin/perl
# Stand-in for the removed kotlin-android-extensions plugin (gone since Kotlin 1.8): for every
# res/layout*/NAME.xml writes Kotlin sources with the packages that
#   import kotlinx.android.synthetic.main.NAME.*        (Activity, androidx Fragment, Dialog, LayoutContainer)
#   import kotlinx.android.synthetic.main.NAME.view.*   (View)
# expect, one extension property per android:id="@+id/x", typed by the XML tag. No view caching;
# a view that is not there throws NullPointerException (the plugin gave a platform type instead).
# Usage: perl synthetic-shim.pl R_CLASS OUT_DIR RES_DIR...
use strict;
use warnings;
use File::Path qw(make_path);
use File::Basename qw(basename);

my ($r_class, $out, @res) = @ARGV;
my %ids;   # layout -> { id -> type }
my %includes;   # layout -> [included layouts], whose ids the plugin also gave
for my $res (@res) {
    for my $f (glob("$res/layout*/*.xml")) {
        my $layout = basename($f, '.xml');
        open(my $h, '<', $f) or die "$f: $!";
        local $/;
        my $xml = <$h>;
        close $h;
        $xml =~ s/<!--.*?-->//sg;
        $ids{$layout} //= {};
        push @{$includes{$layout}}, $1 while $xml =~ /<include\b[^>]*\blayout\s*=\s*"\@layout\/(\w+)"/sg;
        while ($xml =~ /<([A-Za-z_][\w.]*)\b([^>]*)>/sg) {
            my ($tag, $attrs) = ($1, $2);
            next unless $attrs =~ /android:id\s*=\s*"\@\+?id\/(\w+)"/;
            my $id = $1;
            my $type = view_type($tag, $attrs);
            my $old = $ids{$layout}{$id};
            # the same id on different view classes (e.g. layout-land): fall back to View
            $ids{$layout}{$id} = (defined $old && $old ne $type) ? 'android.view.View' : $type;
        }
    }
}

# the ids of included layouts (recursively), where the including layout has no such id itself
sub add_included {
    my ($layout, $into, $seen) = @_;
    for my $inc (@{$includes{$layout} // []}) {
        next if $seen->{$inc}++;
        $into->{$_} //= $ids{$inc}{$_} for keys %{$ids{$inc} // {}};
        add_included($inc, $into, $seen);
    }
}
add_included($_, $ids{$_}, { $_ => 1 }) for keys %includes;

sub view_type {
    my ($tag, $attrs) = @_;
    return 'android.view.View' if $tag eq 'include' || $tag eq 'fragment' || $tag eq 'merge' || $tag eq 'requestFocus';
    if ($tag eq 'view') {
        return $attrs =~ /\bclass\s*=\s*"([\w.\$]+)"/ ? $1 : 'android.view.View';
    }
    return $tag if $tag =~ /\./;
    return "android.view.$tag" if $tag =~ /^(View|ViewGroup|ViewStub|SurfaceView|TextureView)$/;
    return "android.webkit.$tag" if $tag eq 'WebView';
    return "android.widget.$tag";
}

# only the layouts that the compiled sources import (SYNTHETIC_ONLY: space-separated names), when given
my %only = map { $_ => 1 } split ' ', ($ENV{SYNTHETIC_ONLY} // '');
for my $layout (sort keys %ids) {
    next if defined $ENV{SYNTHETIC_ONLY} && !$only{$layout};
    my $pkg = "kotlinx.android.synthetic.main.$layout";
    (my $dir = "$out/$pkg") =~ s{\.}{/}g;
    make_path("$dir/view");
    my $ids = $ids{$layout};
    open(my $o, '>', "$dir/$layout.kt") or die $!;
    print $o "\@file:Suppress(\"unused\", \"RemoveRedundantQualifierName\")\npackage $pkg\n\n";
    for my $id (sort keys %$ids) {
        my $t = $ids->{$id};
        print $o "inline val android.app.Activity.$id: $t get() = findViewById<$t>($r_class.id.$id)!!\n";
        print $o "inline val androidx.fragment.app.Fragment.$id: $t get() = requireView().findViewById<$t>($r_class.id.$id)!!\n";
        print $o "inline val android.app.Dialog.$id: $t get() = findViewById<$t>($r_class.id.$id)!!\n";
        print $o "inline val kotlinx.android.extensions.LayoutContainer.$id: $t get() = containerView!!.findViewById<$t>($r_class.id.$id)!!\n";
    }
    close $o;
    open($o, '>', "$dir/view/${layout}_view.kt") or die $!;
    print $o "\@file:Suppress(\"unused\", \"RemoveRedundantQualifierName\")\npackage $pkg.view\n\n";
    for my $id (sort keys %$ids) {
        my $t = $ids->{$id};
        print $o "inline val android.view.View.$id: $t get() = findViewById<$t>($r_class.id.$id)!!\n";
    }
    close $o;
}
