#!/usr/bin/env bash
# Run by pom.xml: unpacks the AARs in target/aar, puts their classes in target/classes, links their resources
# with the app's (R.java, target/app.ap_) and tells Robolectric where those are.
set -e
cd target
mkdir -p classes/com/android/tools generated-sources/r
for a in aar/*.aar; do
  mkdir -p ${a%.aar} && (cd ${a%.aar} && jar xf ../../$a)
  (cd classes && jar xf ../${a%.aar}/classes.jar)
done
# aapt 10 rejects the <id name="x"/> shorthand.
sed -i 's/<id name=/<item type="id" name=/' aar/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $(printf -- ' -S %s' aar/*/res) \
  --extra-packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/*/AndroidManifest.xml | paste -sd:) \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F app.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_custom_package=com.cysavik.russia2019live\n' \
  $PWD/app.ap_ $PWD/../src/main/AndroidManifest.xml $PWD/../src/main/assets > classes/com/android/tools/test_config.properties
