#!/usr/bin/env bash
# Compile Android resources with Debian's aapt (v1): R.java for the app and for every AAR package,
# and a resource APK (<build>/resources.ap_) for Robolectric's binary resources mode.
# AAR files come from maven-dependency-plugin:copy-dependencies into <build>/aar-files.
# usage: android-res.sh <basedir> <builddir> <framework-res.apk> [min-sdk] [target-sdk]
set -euo pipefail
base="$1"; build="$2"; fw="$3"; minsdk="${4:-19}"; targetsdk="${5:-28}"
shopt -s nullglob
res_args=(-S "$base/src/main/res")      # app resources first: the leftmost -S wins
pkgs=()
for f in "$build"/aar-files/*.aar; do
  d="$build/aar/$(basename "$f" .aar)"
  rm -rf "$d"; mkdir -p "$d"
  unzip -qqo "$f" -d "$d" 'res/*' AndroidManifest.xml R.txt 'assets/*' 2>/dev/null || [ $? -eq 11 ]
  if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then            # the library's code refers to <its package>.R
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
asset_args=(); [ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
# fonts/Traditional.ttf (Calligraphy default font) is not checked in: a copy of the machine's CJK font
# (Debian fonts-wqy-microhei, installed by .ci/run), in a build-side assets dir given to aapt as a second -A
font=/usr/share/fonts/truetype/wqy/wqy-microhei.ttc
mkdir -p "$build/font-assets/fonts"; cp "$font" "$build/font-assets/fonts/Traditional.ttf"
asset_args+=(-A "$build/font-assets")
gen="$build/generated-sources/r"; rm -rf "$gen"; mkdir -p "$gen"

aapt package -f -m --auto-add-overlay --no-crunch \
  --min-sdk-version "$minsdk" --target-sdk-version "$targetsdk" \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${asset_args[@]}" \
  -I "$fw" \
  -J "$gen" \
  --output-text-symbols "$build" \
  ${extra:+--extra-packages "$extra"} \
  -F "$build/resources.ap_"
# Manifest.java (the MIPUSH_RECEIVE permission) is checked in with the sources: drop aapt's copy
rm -f "$gen/com/dallaza/chenwei/zhymiaoxing/Manifest.java"
echo "aapt: $(find "$gen" -name R.java | wc -l) R.java files, $build/resources.ap_"
