#!/usr/bin/env bash
# The generate-sources step of the Maven build (pom.xml runs it):
#  1. unpacks the aars that maven-dependency-plugin copied into target/aars: their classes into target/classes,
#     their resources (rewritten for aapt v1) into target/aar-res; the test aars' classes into target/test-classes;
#  2. compiles src/main/res with the aars' resources with Debian's aapt: R sources for the app's package and every
#     library package under target/generated-sources/r, the resource apk target/app.ap_, and Robolectric's
#     com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
t=$root/target
fw=/usr/share/android-framework-res/framework-res.apk
app_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)

if [ ! -f "$t/aar/.done" ] || [ "$root/pom.xml" -nt "$t/aar/.done" ] || [ "$0" -nt "$t/aar/.done" ]; then
  rm -rf "$t/aar" "$t/aar-res"; mkdir -p "$t/aar" "$t/aar-res" "$t/classes" "$t/test-classes"
  for kind in aars test-aars; do
    for f in "$t/$kind"/*.aar; do
      n=$(basename "$f" .aar); d=$t/aar/$n
      unzip -q -o "$f" -d "$d"
      dest=$t/classes; [ $kind = test-aars ] && dest=$t/test-classes
      for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest"; done
      [ $kind = aars ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && cp -r "$d/res" "$t/aar-res/$n"
      sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 >"$d/package.txt"
    done
  done
  python3 build/aapt1-res.py "$t/aar-res"
  touch "$t/aar/.done"
fi

# resources
packages=$(cat "$t"/aar/*/package.txt | sort -u | grep -vx "$app_package" | paste -sd: -)
res_args=(-S src/main/res)
for r in "$t"/aar-res/*; do res_args+=(-S "$r"); done
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" \
  --extra-packages "$packages" -I "$fw" -J "$t/generated-sources/r" -F "$t/app.ap_"
# androidx.core reads ColorStateListItem_android_lStar, an attribute that the Android 10 framework lacks
find "$t/generated-sources/r" -name R.java -exec sed -i \
  's/^\( *public static final int ColorStateListItem_\)lStar = \([0-9]*\);/&\n\1android_lStar = \2;/' {} +
mkdir -p "$t/test-classes/com/android/tools"
cat >"$t/test-classes/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/app.ap_
android_custom_package=$app_package
CONF
