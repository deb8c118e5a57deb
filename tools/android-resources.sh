#!/usr/bin/env bash
# Unpacks the AAR libraries Maven copied into target/aars (classes into target/classes, the test-only ones
# into target/test-classes, res into target/aar-res) and runs aapt to make R and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  apt-get update -q && apt-get install -y -q aapt android-framework-res unzip
fi
T=target
rm -rf $T/aar-res $T/generated-sources/r
mkdir -p $T/classes $T/test-classes $T/aar-res $T/generated-sources/r
res_args=(); packages=(syleria.evening.halloween.mykeyboard syleria.evening.halloween.syleria)
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  out=$T/classes
  case "$name" in monitor-*|espresso-idling-resource-*) out=$T/test-classes ;; esac
  tmp=$(mktemp -d)
  unzip -q -o "$aar" -d "$tmp"
  [ -f "$tmp/classes.jar" ] && unzip -q -o "$tmp/classes.jar" -d "$out"
  for jar in "$tmp"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    mv "$tmp/res" "$T/aar-res/$name"
    find "$T/aar-res/$name" -path '*values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    res_args+=(-S "$T/aar-res/$name")
  fi
  rm -rf "$tmp"
done
rm -rf $T/aars
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -J $T/generated-sources/r -F $T/resources.ap_ -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" -A src/main/assets
