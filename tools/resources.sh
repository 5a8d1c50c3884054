#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt2 for Robolectric: unpacks the AARs (their classes go
# to target/classes), compiles their res/ and the app's, pins every resource that
# src/main/java/com/my/shop/R.java names to R.java's id (--stable-ids), writes the library R classes
# and the test config that points Robolectric at the result. (aapt v1 can't pin R.java's anim type
# 0x7f01: it wants attr first.)
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/aapt2" "$T/generated-sources/aapt"
mkdir -p "$T/aar-x" "$T/aapt2" "$T/classes" "$T/generated-sources/aapt"
libs=() pkgs=()
for aar in "$T"/aar/*.aar; do
  n=$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$T/aar-x/$n"
  [ -f "$T/aar-x/$n/classes.jar" ] && unzip -q -o "$T/aar-x/$n/classes.jar" -d "$T/classes"
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/aar-x/$n/AndroidManifest.xml" | head -1)")
  if [ -d "$T/aar-x/$n/res" ]; then
    aapt2 compile --dir "$T/aar-x/$n/res" -o "$T/aapt2/$n.zip"
    libs+=(-R "$T/aapt2/$n.zip")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt2 compile --dir src/main/res -o "$T/aapt2/app.zip"
link() {
  aapt2 link -o "$T/resources.ap_" -I "$FW" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    "${libs[@]}" -R "$T/aapt2/app.zip" "$@"
}
link --emit-ids "$T/aapt2/ids.txt"
awk '/static final class/ {type=$5} /public static int/ {sub(";","",$6); print type, $4, $6}' \
  src/main/java/com/my/shop/R.java > "$T/r-ids.txt"
awk 'NR==FNR {id[$1" "$2]=$3; next}
     {split($1,a,":"); split(a[2],b,"/"); k=b[1]" "b[2]; gsub(/\./,"_",k); if (k in id) printf "%s = 0x%08x\n", $1, id[k]}' \
  "$T/r-ids.txt" "$T/aapt2/ids.txt" > "$T/aapt2/stable-ids.txt"
link --stable-ids "$T/aapt2/stable-ids.txt" --java "$T/generated-sources/aapt" --extra-packages "$extra"
rm -f "$T/generated-sources/aapt/com/my/shop/R.java"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.my.shop
PROPS
