#!/usr/bin/env bash
# Run by the pom in target/: unpacks each AAR, puts its classes on the class path and runs aapt
# over the app's and the AARs' resources (R classes into target/gen, the resource table into resources.ap_).
set -e
rm -rf aar gen; mkdir -p aar gen classes assets
pk=com.obriren; res=
for f in aars/*.aar; do
  d=aar/$(basename $f .aar); unzip -qo $f -d $d
  for j in $d/classes.jar $d/libs/*.jar; do if [ -f $j ]; then unzip -qo $j -d classes; fi; done
  if [ -d $d/res ]; then
    find $d/res -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res="$res -S $d/res"
  fi
  p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
  if [ -s $d/R.txt ] && [ "$p" != androidx.cardview ]; then pk=$pk:$p; fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $res -J gen -F resources.ap_ --extra-packages $pk
