#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin
# copied every AAR to target/aar-libs/ (test-only AARs to target/aar-libs-test/).
#  0. unzips each AAR into target/aar/<file name>/ (the dependency plugin has no 'aar' unarchiver);
#  1. puts each AAR's classes.jar (and libs/*.jar) on the class path by unzipping
#     them into target/classes (target/test-classes for test AARs);
#  2. compiles the app's res/ plus every AAR's res/ with aapt into target/resources.ap_
#     and R.java for the app package, the extra app packages, and every AAR package;
#  3. compiles those R.java into target/classes (as AGP's R.jar);
#  4. writes com/android/tools/test_config.properties for Robolectric (binary resources).
set -euo pipefail
basedir=$1; target=$2; app_pkg=$3; shift 3
extra_app_pkgs=("$@")                      # further packages that need the app's R
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$basedir/src/main/AndroidManifest.xml
classes=$target/classes; test_classes=$target/test-classes
gen=$target/generated-sources/aapt; ap=$target/resources.ap_
mkdir -p "$classes" "$test_classes" "$gen"

unjar() { # unjar DEST DIR... : extract classes.jar and libs/*.jar of each AAR dir
  # (META-INF/*.kotlin_module must come along: kotlinc finds top-level functions through them)
  local dest=$1; shift; local jars=()
  for d in "$@"; do for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && jars+=("$j"); done; done
  local clash; clash=$(for j in "${jars[@]}"; do unzip -Z1 "$j" 'META-INF/*.kotlin_module' 2>/dev/null || true; done | sort | uniq -d)
  [ -z "$clash" ] || { echo "android-res: same kotlin_module in two AARs: $clash" >&2; exit 1; }
  for j in "${jars[@]}"; do unzip -qo "$j" -d "$dest"; done
}
shopt -s nullglob
unaar() { # unaar FROM TO : unzip each FROM/*.aar into TO/<name>/
  rm -rf "$2"; mkdir -p "$2"
  for a in "$1"/*.aar; do n=$(basename "$a" .aar); unzip -qo "$a" -d "$2/$n"; done
}
unaar "$target/aar-libs" "$target/aar"
unaar "$target/aar-libs-test" "$target/aar-test"
aars=("$target"/aar/*/)
# aapt (v1) reads AAR res written for aapt2: rewrite the two constructs it rejects.
#  <id name="x"/>                        -> <item type="id" name="x"/>
#  <attr format="..." name="android:y"/> -> <attr name="android:y"/>  (no re-definition of framework attrs)
#  "@id/z" in layouts etc.               -> "@+id/z"  (aapt2 allows forward references, aapt does not)
find "$target"/aar -path '*/res/values*/*.xml' -print0 | xargs -0 -r sed -i \
  -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' \
  -e '/<attr [^>]*name="android:/ s/ format="[^"]*"//'
find "$target"/aar -path '*/res/*/*.xml' ! -path '*/res/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
unjar "$classes" "${aars[@]}"
unjar "$test_classes" "$target"/aar-test/*/

# -S order = precedence (first wins): the app's res, then the AARs.
res_args=(-S "$basedir/src/main/res")
pkgs=("${extra_app_pkgs[@]}")
for d in "${aars[@]}"; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=$basedir/src/main/assets; asset_args=(); [ -d "$assets" ] && asset_args=(-A "$assets")

rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M "$manifest" "${res_args[@]}" "${asset_args[@]}" -I "$framework" \
  --custom-package "$app_pkg" --extra-packages "$extra" \
  -J "$gen" -F "$ap"

javac -nowarn -encoding UTF-8 --release 8 -d "$classes" $(find "$gen" -name R.java)

cfg=$test_classes/com/android/tools; mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_resource_apk=$ap
android_merged_manifest=$manifest
android_merged_assets=$assets
android_custom_package=$app_pkg
PROPS
echo "android-res: ${#aars[@]} AARs, $(printf '%s\n' "${pkgs[@]}" | sort -u | wc -l) extra R packages, $ap"
