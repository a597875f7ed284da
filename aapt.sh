#!/bin/sh
set -e
cd target
res="-S ../src/main/res" pkgs=
for aar in dependency/*.aar; do
  dir=${aar%.aar}
  unzip -qo $aar -d $dir
  unzip -qo $dir/classes.jar -d classes
  [ -d $dir/res ] && res="$res -S $dir/res"
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)
done
mkdir -p r
aapt package -f -m -J r -M ../src/main/AndroidManifest.xml $res --auto-add-overlay --extra-packages ${pkgs#:} \
  -I /usr/share/android-framework-res/framework-res.apk -F app.apk
