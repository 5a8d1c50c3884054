#!/usr/bin/env bash
# Builds the app's resources with aapt v1 (Debian's) for Robolectric:
# unpacks the AARs, compiles res/ with theirs, pins the ids to src/main/java/com/my/shop/R.java
# and writes the test config that points Robolectric at the result.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-res" "$T/aar-x" "$T/generated-sources/aapt" "$T/public-res"
mkdir -p "$T/aar-res" "$T/aar-x" "$T/classes" "$T/generated-sources/aapt" "$T/public-res/values"

libs=() pkgs=()
for aar in "$T"/aar/*.aar; do
  n=$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$T/aar-x/$n"
  [ -f "$T/aar-x/$n/classes.jar" ] && unzip -q -o "$T/aar-x/$n/classes.jar" -d "$T/classes"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/aar-x/$n/AndroidManifest.xml" | head -1)
  pkgs+=("$pkg")
  if [ -d "$T/aar-x/$n/res" ]; then
    cp -r "$T/aar-x/$n/res" "$T/aar-res/$n"
    grep -rl '<id name=' "$T/aar-res/$n" | xargs -r sed -i 's/<id name=/<item type="id" name=/g' || true
    libs+=(-S "$T/aar-res/$n")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")

package() { # extra -S folders
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "$@" "${libs[@]}" \
    -I "$FW" -J "$T/generated-sources/aapt" --extra-packages "$extra" -F "$T/resources.ap_"
}
package

# Pin every resource that R.java names to R.java's id.
awk '/static final class/ {type=$5} /public static int/ {sub(";","",$6); print type, $4, $6}' \
  src/main/java/com/my/shop/R.java > "$T/r-ids.txt"
aapt dump resources "$T/resources.ap_" \
  | sed -n 's/.*resource 0x[0-9a-f]* com\.my\.shop:\([a-z]*\)\/\([^:]*\):.*/\1 \2/p' | sort -u \
  | awk 'NR==FNR {id[$1" "$2]=$3; next}
         {k=$1" "$2; gsub(/\./,"_",k); if (k in id) {
            printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", $1, $2, id[k]
            if ($1=="id") printf "  <item type=\"id\" name=\"%s\"/>\n", $2 }}' "$T/r-ids.txt" - \
  | { echo '<resources>'; cat; echo '</resources>'; } > "$T/public-res/values/public.xml"
package -S "$T/public-res"
rm -f "$T/generated-sources/aapt/com/my/shop/R.java"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.my.shop
PROPS
