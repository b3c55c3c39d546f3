#!/usr/bin/env bash
# Build step (run by Maven at generate-sources, from the project root):
# 1. copies src/main/java minus the files listed in excluded.txt to target/src-main (the compiled sources);
# 2. runs aapt over src/main/res and the AARs' res: R classes for the app's and the libraries' packages,
#    and the resource package that Robolectric loads (target/resources.ap_);
# 3. writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/src-main" && mkdir -p "$T/src-main"
cp -r src/main/java/. "$T/src-main/"
awk '!/^[[:space:]]*(#|$)/ {print $1}' excluded.txt | while read -r p; do rm -rf "$T/src-main/$p"; done

# AAR resources, with the fixes aapt 1 needs: "@id/" declared as "@+id/" in layouts, no format= on android: attrs,
# <id/> written as <item type="id"/>
res_args=() packages=(com.drake.net com.dalritro.pipi.wallpaper.base com.dalritro.pipi.wallpaper.utils com.luck.picture.lib
    com.luck.lib.camerax com.oblato.photo com.pridario.show com.zhpan.indicator com.talratra.guang
    com.talratra.guang.adsource.baidusource)
for aar in "$T"/aar/*/; do
    name=$(basename "$aar")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
    [ -d "$aar/res" ] || continue
    out="$T/aar-res/$name"
    if [ ! -d "$out" ]; then
        mkdir -p "$out" && cp -r "$aar/res/." "$out/"
        find "$out" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
        find "$out" -path '*/values*' -name '*.xml' -exec sed -i -E -e 's/(<attr name="android:[^"]*")\s+format="[^"]*"/\1/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    fi
    res_args+=(-S "$out")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools" "$T/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"

root=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/$T/assets
android_resource_apk=$root/$T/resources.ap_
android_custom_package=com.dalritro.pipi.wallpaper
PROPS
