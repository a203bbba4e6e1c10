#!/usr/bin/env bash
# The resource step of the build (pom.xml runs it in generate-sources):
# unpacks every AAR's classes into target/classes, links the app's resources with the AARs'
# against Debian's framework-res.apk into target/resources.ap_ (the committed R ids kept through
# --stable-ids), writes the other library packages' R classes and Robolectric's test config.
# Usage: scripts/resources.sh AAR_DIR R_SOURCE_DIR
set -euo pipefail
cd "$(dirname "$0")/.."
aars=$1
r_dir=$2
work=target/aar-unpacked
framework=/usr/share/android-framework-res/framework-res.apk
committed=(src/main/java/de/calsanor/wallpapers/R.java src/main/java/androidx/recyclerview/R.java
    src/main/java/androidx/coordinatorlayout/R.java)
mkdir -p "$work" target/classes target/test-classes/com/android/tools "$r_dir"

overlays=()
aar_dirs=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$work/$name
    if [ ! "$dir/.done" -nt "$aar" ]; then
        rm -rf "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            # META-INF/*.kotlin_module stays: kotlinc finds top-level functions through it.
            [ -f "$jar" ] && unzip -qq -o "$jar" -d target/classes \
                -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' module-info.class
        done
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            aapt2 compile --dir "$dir/res" -o "$dir/res.zip"
        fi
        touch "$dir/.done"
    fi
    [ -f "$dir/res.zip" ] && overlays+=(-R "$dir/res.zip")
    aar_dirs+=("$dir")
done

rm -f "$work/app.zip"
aapt2 compile --dir src/main/res -o "$work/app.zip"
java scripts/RClasses.java stable-ids "$work/stable-ids.txt" de.calsanor.wallpapers "${committed[@]}"
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml --auto-add-overlay --no-version-vectors \
    --stable-ids "$work/stable-ids.txt" "${overlays[@]}" -R "$work/app.zip" \
    --output-text-symbols "$work/R.txt" -o target/resources.ap_
java scripts/RClasses.java generate "$work/R.txt" "$r_dir" "${committed[@]}" -- "${aar_dirs[@]}"

cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=de.calsanor.wallpapers
EOF
