#!/bin/sh
# Run by Maven (antrun, generate-sources) in target/: unpacks each AAR into its own folder, puts the runtime
# AARs' classes in classes/ and the test ones' in test-classes/, and has Debian's aapt make R (for the app and
# every AAR's package) and the resource apk that Robolectric finds through test_config.properties.
# $1: the project folder, $2: framework-res.apk.
set -e
for a in aar/*.aar aar-test/*.aar; do
  d=${a%.aar}; mkdir -p "$d"; (cd "$d" && jar xf "../${a#*/}")
done
mkdir -p classes test-classes/com/android/tools generated-sources/r
for j in aar/*/classes.jar aar/*/libs/*.jar; do [ -f "$j" ] && (cd classes && jar xf "../$j"); done
for j in aar-test/*/classes.jar; do (cd test-classes && jar xf "../$j"); done
rm -rf classes/META-INF test-classes/META-INF
pk=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/*/AndroidManifest.xml | sort -u | paste -sd: -)
res=$(for r in aar/*/res; do printf -- '-S %s ' "$r"; done)
aapt package -f -m --auto-add-overlay -M "$1/src/main/AndroidManifest.xml" -I "$2" -S "$1/src/main/res" $res \
  --extra-packages "$pk" -J generated-sources/r -F resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$PWD/resources.ap_" "$1/src/main/AndroidManifest.xml" com.belnebex.janoon.live \
  > test-classes/com/android/tools/test_config.properties
