#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts each AAR's classes on the class path, then lets
# Debian's aapt make R for the app and its libraries and the resource apk Robolectric loads.
set -euo pipefail
framework=$1
target=target
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
resdirs=() packages=()
while read -r line; do
  coords=${line%% -- *}
  coords=$(echo "$coords" | xargs)
  [[ $coords == *:aar:* ]] || continue
  IFS=: read -r group artifact type version scope file <<<"$coords"
  dir="$target/aar/$group.$artifact"
  unzip -qo "$file" -d "$dir"
  out="$target/classes"; [[ $scope == test ]] && out="$target/test-classes"
  [[ -f $dir/classes.jar ]] && unzip -qo "$dir/classes.jar" -d "$out"
  if [[ -d $dir/res ]] && [[ -n $(ls -A "$dir/res") ]]; then
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    resdirs+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
  fi
done < "$target/aars.txt"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=com.brivivia.android
PROPS
