#!/usr/bin/env bash
# Called by pom.xml at generate-sources. Puts the Android libraries of tools/android-deps.txt on the
# class paths (their classes unpacked into target/classes, the test ones into target/test-classes),
# then links src/main/res with the libraries' res through Debian's aapt: the libraries' R classes
# and the resource APK that Robolectric loads.
set -euo pipefail
repo=$1; t=$PWD/target
if [ ! -f "$t/deps/done" ]; then
  mkdir -p "$t/deps" "$t/aar" "$t/classes" "$t/test-classes"
  for scope in main test; do
    # One POM a scope, each entry without its transitives (their POMs don't resolve under Maven).
    awk -v s=$scope 'BEGIN { print "<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>" s "</artifactId><version>1</version><dependencies>" }
      /^# test/ { t = 1; next } /^#/ || !NF { next }
      (s == "test") == t { split($0, a, ":"); printf "<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n", a[1], a[2], a[3], a[4] }
      END { print "</dependencies></project>" }' tools/android-deps.txt > "$t/deps/$scope.xml"
    mvn -B -q -f "$t/deps/$scope.xml" -Dmaven.repo.local="$repo" \
      org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies -DoutputDirectory="$t/deps/$scope"
    out=$t/classes; [ $scope = test ] && out=$t/test-classes
    for f in "$t/deps/$scope"/*; do
      case $f in
        *.jar) unzip -qo "$f" -d "$out" ;;
        *.aar) d=$t/aar/$(basename "$f" .aar); unzip -qo "$f" -d "$d"
          for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done ;;
      esac
    done
    find "$out" -name module-info.class -delete
  done
  touch "$t/deps/done"
fi
# aapt here knows API 29: lStar is dropped, and <id> is written as <item type="id">.
res=(); pkgs=()
for d in "$t"/aar/*; do
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/res" ] || continue
  rm -rf "$t/res/${d##*/}"; mkdir -p "$t/res"; cp -r "$d/res" "$t/res/${d##*/}"
  find "$t/res/${d##*/}" -name '*.xml' -exec sed -i -E -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
    -e '/<attr name="android:lStar"/d' -e 's/android:lStar="[^"]*"//g' {} +
  res+=(-S "$t/res/${d##*/}")
done
rm -rf "$t/generated-sources/aapt"; mkdir -p "$t/generated-sources/aapt"
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J "$t/generated-sources/aapt" --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" -F "$t/resources.ap_"
# The committed R classes stay the only ones of their packages.
rm -f "$t/generated-sources/aapt/cat/dam/mindspeak/R.java" "$t/generated-sources/aapt/androidx/viewpager/R.java"
mkdir -p "$t/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=cat.dam.mindspeak\n' \
  "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
