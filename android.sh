#!/bin/bash
# Android build steps that Maven has no plugin for, run by the pom in generate-sources:
# unpacks the AARs that maven-dependency-plugin copied, builds the assets (each key database
# from its SQL), runs Debian's aapt once for R.java and the resource apk, and writes the
# config Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# unzip exits 11 when a jar holds nothing to extract (support-v4's classes.jar is empty)
extract() { local rc=0; unzip -qq -o "$@" || rc=$?; [ $rc -le 1 ] || [ $rc -eq 11 ]; }

mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res_args=()
packages=()
for aar in "$T"/aars/*.aar; do
    dir="$T/aar/$(basename "$aar" .aar)"
    rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ ! -f "$jar" ] || extract "$jar" -d "$T/classes"
    done
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
for aar in "$T"/test-aars/*.aar; do
    [ -f "$aar" ] || continue
    unzip -q -o -p "$aar" classes.jar > "$T/test.jar"
    extract "$T/test.jar" -d "$T/test-classes"
done

rm -rf "$T/assets" && cp -r src/main/assets "$T/assets"
for sql in src/main/sql/*.sql; do
    [ -f "$sql" ] || continue
    name=$(basename "$sql" .sql)
    mkdir -p "$T/assets/$name/databases"
    sqlite3 "$T/assets/$name/databases/$name.db" < "$sql"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -A "$T/assets" -I "$FRAMEWORK" -J "$T/generated-sources/r" --custom-package com.belbeza.lucid.mobile \
    --extra-packages "$extra" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.belbeza.lucid.mobile
EOF
