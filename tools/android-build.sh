#!/usr/bin/env bash
# The Android part of the Maven build, run by maven-antrun in generate-sources:
#  1. unpacks every AAR that copy-dependencies put in target/aars: its classes onto the class path,
#     its res/ (adjusted for Debian's aapt 10) for the resource step;
#  2. lays target/build-src: src/main/java less the files that README.md lists as left out of the build;
#  3. runs aapt: R.java for the app and every AAR package, and the resource APK that Robolectric reads;
#  4. writes com/android/tools/test_config.properties, through which Robolectric finds them.
set -euo pipefail
top=$(pwd)
t="${1:-$top/target}"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools"

# 1. AARs
rm -rf "$t/aar"
mkdir -p "$t/aar"
pkgs=()
res_args=()
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    d="$t/aar/$name"
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
    for lib in "$d"/libs/*.jar; do [ -f "$lib" ] && unzip -qo "$lib" -d "$t/classes"; done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
        pkgs+=("$pkg")
        # aapt 10 reads neither <id/> tags, android: attrs with a format inside a styleable,
        # forward references to ids, nor android:lStar (newer than its framework).
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' \
            -e 's#<attr name="(android:[^"]*)" format="[^"]*"\s*/>#<attr name="\1"/>#g' \
            -e 's#<attr name="android:lStar"\s*/>#<attr format="float" name="android_lStar"/>#g' {} +
        find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        res_args+=(-S "$d/res")
    fi
done

# 2. The compiled sources
rm -rf "$t/build-src"
mkdir -p "$t/build-src"
sed -n '/<!-- left-out:start -->/,/<!-- left-out:end -->/p' README.md \
    | sed -n 's#^- `src/main/java/\([^`]*\)`.*#\1#p' > "$t/left-out.txt"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##') | sort > "$t/all-src.txt"
while read -r f; do
    skip=0
    while read -r out; do
        case "$f" in "$out"|"${out%/}"/*) skip=1; break;; esac
    done < "$t/left-out.txt"
    if [ $skip = 0 ]; then
        mkdir -p "$t/build-src/$(dirname "$f")"
        ln -sf "$top/src/main/java/$f" "$t/build-src/$f"
    fi
done < "$t/all-src.txt"

# 3. Resources
rm -rf "$t/generated-sources/r"
mkdir -p "$t/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
# aapt 10 also fails on forward references to ids in the app's own layouts: they are read from a copy.
rm -rf "$t/app-res"
cp -r src/main/res "$t/app-res"
find "$t/app-res" -name '*.xml' -path '*layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S "$t/app-res" "${res_args[@]}" -A src/main/assets \
    -I "$fw" -F "$t/resources.ap_" -J "$t/generated-sources/r" --extra-packages "$extra"

# 4. Robolectric's view of the app
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.alterel.junk.cleaner.dradavo
EOF
