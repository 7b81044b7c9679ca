#!/usr/bin/env bash
# Lays the AARs that Maven copied on the class paths and makes R with Debian's aapt.
# Usage: bash build/android-prepare.sh <build dir>   (run by the pom at generate-sources)
set -euo pipefail
T=$1
ROOT=$(cd "$(dirname "$0")/.." && pwd)
AAR=$T/aar
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$AAR/x" && mkdir -p "$AAR/x" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

# Libraries built against android.support (SmartRefreshLayout, PhotoView) are jetified first.
JCP=$(ls "$T"/jetifier/*.jar | tr '\n' ':')
for f in "$AAR"/main/*.aar "$AAR"/test/*.aar; do
  case "$(basename "$f")" in
    refresh-*|library-1.2.4.aar)
      if [ ! -f "$f.jetified" ]; then
        java -cp "$JCP" "$ROOT/build/Jetify.java" 2>/dev/null "$f" "$f.tmp.aar" && mv "$f.tmp.aar" "$f" && touch "$f.jetified"
      fi ;;
  esac
done

res_args=() pkgs=(com.zennedor.baselib)
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for f in "$AAR"/$scope/*.aar; do
    [ -e "$f" ] || continue
    [ $scope = test ] && [ -e "$AAR/main/$(basename "$f")" ] && continue
    d=$AAR/x/$(basename "$f" .aar)
    unzip -q -o "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out"
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$out"; done
    if [ $scope = main ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # What Debian's aapt rejects in some libraries' XML.
      find "$d/res" -name '*.xml' -exec sed -i -E \
        -e 's#<id name=#<item type="id" name=#g' \
        -e 's#(<attr name="android:[A-Za-z]+") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[A-Za-z]+")#<attr \1#g' \
        -e 's#="@id/#="@+id/#g' {} +
      res_args+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done

# Debian's aapt wants @+id where a layout names an id before the view that declares it.
rm -rf "$T/res-main" && cp -r "$ROOT/src/main/res" "$T/res-main"
find "$T/res-main" -name '*.xml' -exec sed -i -e 's#="@id/#="@+id/#g' {} +

assets=()
[ -d "$ROOT/src/main/assets" ] && assets=(-A "$ROOT/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" -S "$T/res-main" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# Robolectric reads this without the Android Gradle plugin.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.zennedor.recruit
PROPS
