#!/usr/bin/env bash
# Does what Android's build does before javac: puts each unpacked AAR's classes on the class path,
# merges assets, runs aapt for R (app and AAR packages) and the resource APK, writes BuildConfig and
# the test_config.properties through which Robolectric loads the app.
# Args: vendor API, vendor news, studio API and Directions URLs (BuildConfig settings).
# With OUT=dir set it only runs aapt into dir (a check of the resources).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
for a in "$T"/aar-files/*.aar; do
  d=$T/aars/$(basename "$a" .aar)
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$a" -d "$d"; }
done
res=() pkgs=()
for d in "$T"/aars/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt_run() { # $1 = gen dir, $2 = apk
  mkdir -p "$1"
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A "$T/assets" -I /usr/share/android-framework-res/framework-res.apk -J "$1" -F "$2" --extra-packages "$extra"
}
if [ -n "${OUT:-}" ]; then mkdir -p "$T/assets"; aapt_run "$OUT/r" "$OUT/resources.ap_"; exit 0; fi

mkdir -p "$T/aar-classes" "$T/classes" "$T/assets/fonts" "$T/test-classes/com/android/tools"
for d in "$T"/aars/*/; do
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/aar-classes"
  done
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/assets/"
done
rm -rf "$T/aar-classes/META-INF"
cp -r "$T/aar-classes/." "$T/classes/"
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"
# The font the app names: a copy of the machine's Roboto Slab (Debian's fonts-roboto-slab).
cp /usr/share/fonts/opentype/roboto/slab/RobotoSlab-Regular.otf "$T/assets/fonts/RobotoSlab-Regular.ttf"
echo "$(cat "$T/dependencies.txt"):$T/aar-classes" > "$T/classpath.txt"

if [ -f src/main/AndroidManifest.xml ] && [ -d src/main/res ]; then
  rm -rf "$T/generated-sources/r"
  aapt_run "$T/generated-sources/r" "$T/resources.ap_"
  rm "$T/generated-sources/r/com/tornevik/foodtruckapp/Manifest.java" # the app's own Manifest.java stays
fi

bc=$T/generated-sources/buildconfig/com/tornevik/foodtruckapp
mkdir -p "$bc"
cat > "$bc/BuildConfig.java" <<JAVA
/** Automatically generated file. DO NOT MODIFY */
package com.tornevik.foodtruckapp;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.tornevik.foodtruckapp";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final boolean HAS_MENU = true;
  public static final String VENDOR_API_URL = "${1:-}";
  public static final String VENDOR_NEWS_URL = "${2:-}";
  public static final String STUDIO_API_URL = "${3:-}";
  public static final String DIRECTIONS_API_URL = "${4:-}";
}
JAVA

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_custom_package=com.tornevik.foodtruckapp
PROPS
