#!/usr/bin/env bash
# Build step (called by the pom in generate-sources): copies the sources to compile, less the files
# left out ($2), fetches the AARs served only as files, unpacks the AARs' classes into target/classes, merges the AARs' resources with the
# app's and runs Debian's aapt, which writes the R classes and the resource APK Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/src" && mkdir -p "$T/src" && cp -r src/main/java/. "$T/src/"
for f in ${2:-}; do
  rm -f "$T/src/$f"
done

mkdir -p "$T/classes" "$T/aar"
# served only as files: their POMs import compose BOMs that are not served, so they are fetched with
# dependency:copy run outside the project, which resolves the file alone (dependency:get, and copy run
# inside this project, read the POM)
for coords in com.google.maps.android:maps-compose:6.4.1 \
    com.maxkeppeler.sheets-compose-dialogs:core:1.2.0 com.maxkeppeler.sheets-compose-dialogs:calendar:1.2.0; do
  IFS=: read -r g a v <<< "$coords"
  file="$1/${g//.//}/$a/$v/$a-$v.aar"
  [ -f "$file" ] || (cd "$T/aars" && mvn -B -q dependency:copy -Dmaven.repo.local="$1" \
    -Dartifact="$coords:aar" -DoutputDirectory=. -Dmdep.prependGroupId=true)
  cp -u "$file" "$T/aars/$g-$a-$v.aar"
done
packages=()
resdirs=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt v1 against API 29: no -v30+ folders, <id name> as <item type="id">, no android:lStar
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
        -e '/<attr name="android:lStar"\s*\/>/d' {} +
    fi
    touch "$dir/.done"
  fi
  if [ ! -f "$T/classes/.aar-$name" ]; then
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then
        unzip -q -o "$jar" -d "$T/classes" -x META-INF/MANIFEST.MF module-info.class 2>/dev/null || [ $? -eq 11 ]
      fi
    done
    touch "$T/classes/.aar-$name"
  fi
  if [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
    resdirs+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
extra=$(printf '%s\n' com.selberen.fsa.core.data "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" -A src/main/assets \
  -I "$FRAMEWORK" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
