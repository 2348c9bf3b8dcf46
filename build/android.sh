#!/usr/bin/env bash
# Android packaging steps that Maven has no plugin for, run by the pom (maven-antrun-plugin):
# stage the sources, unpack the AARs, link the app's and the libraries' resources with Debian's aapt (v1),
# write R for the app and for every library package, and Robolectric's test config.
# The manifest's package is the application id (BuildConfig.APPLICATION_ID); R and the app's classes stay in
# its namespace, com.ixletia.taroko, as a build with an application id apart from its namespace has them.
set -euo pipefail
T=$1                                   # target/
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AARS=$T/aars
mkdir -p "$AARS" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# The sources that compile: src/main/java less the files that not-compiled.txt lists (one path a line,
# relative to src/main/java; # starts a comment).
rm -rf "$T/staged-src"; cp -a "$ROOT/src/main/java" "$T/staged-src"
sed -e 's/#.*//' -e '/^\s*$/d' "$ROOT/build/not-compiled.txt" | while read -r f; do rm -f "$T/staged-src/$f"; done

# Unpack each AAR once; its classes go to the main or the test class path.
unpack() { # $1 aar file, $2 classes dir
  local name dir
  name=$(basename "$1" .aar); dir=$AARS/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt v1 rejects three constructs that these libraries use.
      find "$dir/res" -path "$dir/res/values*" -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
      find "$dir/res" -path "$dir/res/values*" -name '*.xml' -exec perl -pi -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g; s#(<attr name="android:[^"]+")\s+format="[^"]*"#$1#g' {} +
      find "$dir/res" -name '*.xml' ! -path "$dir/res/values*" -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  [ -f "$2/.aar-$name" ] && return 0
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  touch "$2/.aar-$name"
}
for a in "$T"/aar/main/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/aar/test/*.aar; do unpack "$a" "$T/test-classes"; done

# ViewPagerIndicator is served as an apklib (sources and res): its circle indicator is built with the
# app, on AndroidX.
vpi=$T/generated-sources/apklib/com/viewpagerindicator
mkdir -p "$vpi" "$AARS/viewpagerindicator"
unzip -qo "$T"/aar/main/library-*.apklib AndroidManifest.xml 'res/*' 'src/*' -d "$AARS/viewpagerindicator"
for f in CirclePageIndicator PageIndicator; do
  sed -e 's/android\.support\.v4\.view\.ViewPager/androidx.viewpager.widget.ViewPager/' \
      -e 's/android\.support\.v4\.view\./androidx.core.view./' \
      "$AARS/viewpagerindicator/src/com/viewpagerindicator/$f.java" > "$vpi/$f.java"
done

# Each library's R package, and its res/ folder where it has one.
res_args=(); pkgs=()
for dir in "$AARS"/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

assets=()
[ -d "$ROOT/src/main/assets" ] && assets=(-A "$ROOT/src/main/assets")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" "${res_args[@]}" \
  -I "$FRAMEWORK" "${assets[@]}" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --custom-package com.ixletia.taroko --extra-packages "$extra"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.ixletia.taroko
CONF
