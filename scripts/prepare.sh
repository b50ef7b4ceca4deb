#!/usr/bin/env bash
# Build step before compiling: puts the AARs' classes on the class path, links the app's and the
# AARs' resources with Debian's aapt into R classes and the resources APK that Robolectric loads.
set -euo pipefail
T=$1
ROOT=$(cd "$(dirname "$0")/.." && pwd)
APP=com.unblock.surf.vpn.proxy
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/aar" "$T/res-ids/values" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

for aar in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  [ -d "$d" ] && continue
  mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$T/classes"
  done
  if [ -d "$d/res" ]; then
    # aapt v1 reads neither <id name=".."/> nor format= on android: attributes.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"\s+(name="android:)#<attr \1#g' {} +
  fi
done

# aapt v1 can't forward-reference @id/ across libraries: declare every library id up front.
{ echo '<resources>'
  cat "$T"/aar/*/R.txt 2>/dev/null | awk '$2 == "id" { print $3 }' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > "$T/res-ids/values/ids.xml"

RES=(-S "$ROOT/src/main/res" -S "$T/res-ids")
for d in "$T"/aar/*/; do [ -d "$d/res" ] && RES+=(-S "$d/res"); done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$ROOT/src/main/AndroidManifest.xml" \
  "${RES[@]}" -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.apk"

# Library R classes: the app's R inner classes made open, each library's R extends them.
APP_R="$T/generated-sources/r/${APP//.//}/R.java"
sed -i 's/public static final class/public static class/' "$APP_R"
for d in "$T"/aar/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP" ] || continue
  out="$T/generated-sources/r/${pkg//.//}"
  mkdir -p "$out"
  { echo "package $pkg;"; echo "public final class R {"
    awk '{ print $2 }' "$d/R.txt" | sort -u | sed "s#.*#  public static final class & extends $APP.R.& {}#"
    echo "}"; } > "$out/R.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
android_custom_package=$APP
PROPS
