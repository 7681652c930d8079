#!/usr/bin/env bash
# Build step run by Maven before compiling (see pom.xml): puts the classes of every AAR on the
# class paths, links src/main/res with the AARs' res/ through Debian's aapt, writes R.java for the
# app and each library package, and tells Robolectric where the manifest and resource apk are.
set -euo pipefail
framework="$1"
t=target
rm -rf "$t/aar/x"
mkdir -p "$t/aar/x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

unpack() { # aar, class folder
    local d="$t/aar/x/$(basename "$1" .aar)" j
    unzip -qo "$1" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
    return 0
}

res=(-S src/main/res)
packages=io.renmefen.emoji
for aar in "$t"/aar/main/*.aar; do
    unpack "$aar" "$t/classes"
    d="$t/aar/x/$(basename "$aar" .aar)"
    case "$(basename "$aar")" in support-*) continue ;; esac # classes only, for Glide 3
    [ -d "$d/res" ] && res+=(-S "$d/res")
    packages+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
for aar in "$t"/aar/test/*.aar; do
    [ -f "$t/aar/main/$(basename "$aar")" ] || unpack "$aar" "$t/test-classes"
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -A src/main/assets -I "$framework" -F "$t/resources.ap_" \
    -J "$t/generated-sources/r" --extra-packages "$packages"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
EOF
