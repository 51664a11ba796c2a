#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AndroidX AARs that target/aar holds, puts their classes
# into target/classes, and has aapt make the R classes and target/resources.ap_ from the app's and the
# AARs' resources.
set -e
out=target/aar-unpacked
gen=target/generated-sources/r
rm -rf "$out" "$gen"
mkdir -p "$gen" target/classes
res=()
pkgs=()
for aar in target/aar/*.aar; do
    dir="$out/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$OLDPWD/$aar")
    if [ -f "$dir/classes.jar" ]; then
        (cd target/classes && jar xf "$OLDPWD/$dir/classes.jar")
    fi
    if [ -d "$dir/res" ]; then
        # aapt (v1) does not know the <id name=".."/> tag.
        find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's|<id name=\("[^"]*"\) */>|<item type="id" name=\1/>|g' {} +
        res+=(-S "$dir/res")
    fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$gen" -F target/resources.ap_
