#!/usr/bin/env bash
# generate-sources: classes of the AAR packages into target/classes, R from Debian's aapt
# (with the AARs' own resources), the resources apk, and Robolectric's test_config.properties.
set -e
T=target
mkdir -p $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
res=(-S src/main/res)
pkgs=com.eltalin.ezhaowo
for f in $T/aar/*.aar; do
  n=$T/aar/$(basename "$f" .aar)
  rm -rf "$n" && mkdir -p "$n" && unzip -qo "$f" -d "$n"
  for j in "$n/classes.jar" "$n"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qo "$j" -d $T/classes || [ $? -eq 1 ]; }
  done
  if [ -d "$n/res" ] && [ -n "$(ls -A "$n/res")" ]; then
    res+=(-S "$n/res")
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$n/AndroidManifest.xml" | head -1)
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" -F $T/resources.ap_
{
  echo "android_resource_apk=$PWD/$T/resources.ap_"
  echo "android_merged_manifest=$PWD/src/main/AndroidManifest.xml"
  [ -d src/main/assets ] && echo "android_merged_assets=$PWD/src/main/assets"
  true
} > $T/test-classes/com/android/tools/test_config.properties
