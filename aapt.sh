#!/bin/sh
set -e
mkdir -p target/lib target/gen && cd target
for aar in dependency/*.aar; do
  lib=lib/$(basename $aar .aar)
  unzip -qo $aar -d $lib
  unzip -qo $lib/classes.jar -d classes
  [ -d $lib/res ] || continue
  res="$res -S $lib/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $lib/AndroidManifest.xml)"
done
sed -i 's/<id name=/<item type="id" name=/' lib/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pkgs#:} -J gen -F app.apk
javac -d classes $(find gen -name R.java)
