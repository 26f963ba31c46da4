#!/bin/sh
# Compiles the app's and the AARs' resources with aapt: R classes for every package, and the resource apk that Robolectric loads.
set -e
T=target
mkdir -p src/main/assets $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
S=""; P=""
for a in $T/aar/*.aar; do d=${a%.aar}; rm -rf $d; mkdir -p $d; unzip -qo $a -d $d; done
for d in $T/aar/*/; do d=${d%/}
  [ -f "$d/classes.jar" ] && (cd $T/classes && unzip -qo "../../$d/classes.jar")
  if [ -d "$d/res" ] && [ -n "$(ls -A $d/res)" ]; then
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  fi
done
python3 build/jetify.py $T/classes/com/greysonparrelli
python3 build/jetify.py $T/classes/com/vanniktech
sed -i -e 's/android\.support\.v4\.view\.ViewPager/androidx.viewpager.widget.ViewPager/' \
  -e 's/android\.support\.v7\.widget\.CardView/androidx.cardview.widget.CardView/' $T/aar/emoji/res/layout/*.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "${P#:}" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_merged_assets=$(pwd)/src/main/assets
android_custom_package=com.garmelia.dalite
EOP
