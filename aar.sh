#!/bin/sh
# Unpacks each AAR given as an argument: its jars into target/classes, its resources linked with
# the app's by aapt into target/res.apk, with R classes in target/gen.
rm -rf target/aar target/gen
mkdir -p target/aar target/gen target/classes
n=0 res= pkgs=
for aar in "$@"; do
  n=$((n + 1))
  dir=target/aar/$n
  mkdir -p $dir
  unzip -qo "$aar" -d $dir || exit 1
  for jar in $dir/classes.jar $dir/libs/*.jar; do
    if [ -f $jar ]; then unzip -qo $jar -d target/classes -x 'META-INF/*' || exit 1; fi
  done
  if [ -d $dir/res ]; then res="$res -S $dir/res"; fi
  if [ -s $dir/R.txt ]; then
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)"
  fi
done
exec aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J target/gen -F target/res.apk \
  --extra-packages "${pkgs#:}"
