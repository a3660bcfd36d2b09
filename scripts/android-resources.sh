#!/usr/bin/env bash
# Called by Maven in generate-sources: unpacks the AARs that copy-dependencies left in target/aar
# (classes into target/classes, test-only ones into target/test-classes) and runs Debian's aapt on
# the app's and the libraries' resources, giving R classes and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/aar/unpacked
rm -rf "$out" target/generated-sources/r
mkdir -p "$out" target/classes target/test-classes target/generated-sources/r
res_args=() packages=()
for aar in target/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  dest=target/test-classes
  if [ -f "target/aar/main/$name.aar" ]; then dest=target/classes; fi
  dir="$out/$name"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  [ "$dest" = target/classes ] || continue
  if [ -d "$dir/res" ]; then
    # AOSP 10's aapt reads neither <id name=""/> nor a format on android: attributes.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf target/aar/main target/aar/test
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res_args[@]}" \
  -J target/generated-sources/r --extra-packages "$extra" -F target/resources.ap_
