#!/usr/bin/env bash
# Puts the AARs' classes on the class path, unpacks the pull-to-refresh apklib and runs aapt, which makes R
# and the resource package that Robolectric loads. Run by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
mkdir -p $T/classes $T/aar $T/generated-sources/r
res=(-S src/main/res)
pkgs=()
for aar in $T/deps/*.aar; do
    d=$T/aar/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    fi
    [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d $T/classes -x "META-INF/*" 2>/dev/null || true
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
ptr=$T/pulltorefresh
if [ ! -d $ptr ]; then
    mkdir -p $ptr && unzip -qo $T/deps/*pulltorefresh*.apklib -d $ptr
fi
res+=(-S $ptr/res)
pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $ptr/AndroidManifest.xml | head -1)")
printf '%s ' "${res[@]:2}" > $T/aapt-S.txt
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    -F $T/resources.ap_ --extra-packages "$extra"
