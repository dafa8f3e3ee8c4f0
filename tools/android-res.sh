#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, then runs Debian's aapt: R.java for the app and for every
# library package whose code reads an R, plus the resources apk that Robolectric loads.
# Arguments: manifest res-dir main-aar-files main-aar-dir r-dir resource-apk test-aar-files test-aar-dir
set -euo pipefail
manifest=$1 res=$2 main_files=$3 main_dir=$4 r_dir=$5 apk=$6 test_files=$7 test_dir=$8
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # files-dir out-dir
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    local dest="$2/$(basename "$aar" .aar)"
    [ -d "$dest" ] && continue
    mkdir -p "$dest"
    if command -v unzip >/dev/null; then unzip -q -o "$aar" -d "$dest"; else (cd "$dest" && jar xf "$aar"); fi
  done
}
unpack "$main_files" "$main_dir"
unpack "$test_files" "$test_dir"

args=(package -f -m --auto-add-overlay -M "$manifest" -I "$framework" -S "$res")
[ -d "$(dirname "$res")/assets" ] && args+=(-A "$(dirname "$res")/assets")
packages=()
for lib in "$main_dir"/*/; do
  if [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ]; then args+=(-S "$lib/res"); fi
  if [ -s "$lib/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
mkdir -p "$r_dir" "$(dirname "$apk")"
args+=(-J "$r_dir" -F "$apk")
[ -n "$extra" ] && args+=(--extra-packages "$extra")
aapt "${args[@]}"
