#!/bin/sh
# Run by Maven (generate-sources). Maven puts no aar on a classpath and Debian's aapt (v1) reads
# only older resources, so this script:
#  1. unpacks each aar listed in target/aars.txt: classes.jar and libs/*.jar into target/classes;
#  2. copies each aar's res, rewritten for aapt v1, to target/aars/<name>/res;
#  3. runs aapt over src/main/res and those: R.java for the app and every library package,
#     and the resources apk target/resources.ap_ that Robolectric reads (test_config.properties).
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
APP=com.quatevio.cartasdocaos
rm -rf "$T/aars" "$T/generated-sources/r"
mkdir -p "$T/aars" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

# android: attributes the framework apk (API 29) knows
aapt dump resources $FW | sed -n 's/.* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$T/aars/framework-attrs.txt"

# library res -> aapt v1: <id> tag, format= on android: attrs, fraction dimens, material's
# <macro>s inlined, forward @id/ in layouts, android: attrs newer than API 29 (in a styleable a
# local android_X attr, as the compiled R.styleable names expect; elsewhere dropped)
REWRITE='BEGIN { open F, shift @ARGV; %fw = map { $_ => 1 } split /\n/, <F>;
    for (grep m{/values/}, @ARGV) { open F, $_; $v = <F>; $m{$1} = $2 while $v =~ m{<macro name="([^"]*)">([^<]*)</macro>}g } }
  s{<id name=("[^"]*")\s*/>}{<item type="id" name=$1/>}g;
  s{<attr [^>]*name="android:[^>]*>}{$&=~ s/\s+format="[^"]*"//r}ge;
  s{<dimen name=("[^"]*")>([-\d.]+%)</dimen>}{<item type="dimen" format="fraction" name=$1>$2</item>}g;
  s{\s*<macro name="[^"]*">[^<]*</macro>}{}g; s{\@macro/([\w.]+)}{$m{$1}}g;
  s{"\@id/}{"\@+id/}g if $ARGV =~ m{/layout[^/]*/};
  s{<attr name="android:(\w+)"\s*/>}{$fw{$1} ? $& : "<attr name=\"android_$1\" format=\"float\"/>"}ge;
  s{\s*<item name="android:(\w+)">[^<]*</item>}{$fw{$1} ? $& : ""}ge;
  s{\s+android:(\w+)="[^"]*"}{$fw{$1} ? $& : ""}ge;'

pkgs=; libres=
for aar in $(tr ':' ' ' < "$T/aars.txt"); do
  d=$T/aars/$(basename "$aar" .aar)
  mkdir -p "$d" && (cd "$d" && unzip -qo "$aar")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
  done
  [ -d "$d/res" ] || continue
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  libres="$libres -S $d/res"
  rm -rf "$d"/res/*-v3[0-9]* "$d"/res/*-v[4-9][0-9]* "$d"/res/*-watch*
  find "$d/res" -name '*.xml' | xargs perl -0pi -e "$REWRITE" "$T/aars/framework-attrs.txt"
done

assets=; [ -d src/main/assets ] && assets="-A src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors -I $FW -M src/main/AndroidManifest.xml \
  -S src/main/res $libres $assets -J "$T/generated-sources/r" \
  --custom-package $APP --extra-packages "${pkgs#:}" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP
EOF
