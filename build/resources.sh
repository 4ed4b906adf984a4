#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied to target/aar, puts their classes on the
# class paths, links the app's res/ with theirs through Debian's aapt into target/klt.ap_ (the resource APK that
# Robolectric loads), writes the libraries' R classes, and pins the committed R ids through a generated public.xml.
set -euo pipefail
cd "$(dirname "$0")/.."
JCP="$1" # jetifier-processor with its dependencies, as Maven resolves them
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-x $T/aar-res $T/generated-sources/r $T/generated-res $T/test-aar-classes
mkdir -p $T/aar-x $T/aar-res $T/generated-sources/r $T/generated-res/values $T/classes $T/test-aar-classes \
  $T/test-classes/com/android/tools

# Libraries compiled against android.support are rewritten to AndroidX first.
for aar in $T/aar/main/refresh-*.aar; do
  [ -e "$aar" ] || continue
  java -cp "$JCP" build/Jetify.java "$aar" "$aar.jet"
  mv "$aar.jet" "$aar"
done

unpack() { # aar, classes dir
  local aar=$1 out=$2 name; name=$(basename "$aar" .aar)
  local x=$T/aar-x/$name; mkdir -p "$x"; unzip -q -o "$aar" -d "$x"
  for j in "$x"/classes.jar "$x"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$out"; fi
  done
}
for aar in $T/aar/main/*.aar; do unpack "$aar" $T/classes; done
for aar in $T/aar/all/*.aar; do [ -e "$T/aar/main/$(basename "$aar")" ] || unpack "$aar" $T/test-aar-classes; done

# Library res: copies with the mechanical rewrites that aapt 10 needs.
RES_ARGS=(-S src/main/res)
PKGS=()
for x in $T/aar-x/*; do
  [ -e "$T/aar/main/$(basename "$x").aar" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
  [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] || continue
  r=$T/aar-res/$(basename "$x"); cp -r "$x/res" "$r"
  find "$r" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
  find "$r" -name '*.xml' -path '*/values*' -exec perl -0pi -e 's{(<declare-styleable.*?</declare-styleable>)}{ my $s=$1; $s =~ s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; $s =~ s/<attr format="[^"]*"\s+(name="android:)/<attr $1/g; $s }gse' {} +
  find "$r" -name '*.xml' -path '*/layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  RES_ARGS+=(-S "$r"); PKGS+=("$pkg")
done

# The live push SDK's demo (com/ixtavik/yagupusher) reads the same resources through its own R.
PKGS+=(app.push.common)

python3 build/public_ids.py "$T/generated-res/values/public.xml" src/main/java "${RES_ARGS[@]}"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --non-constant-id --max-res-version 29 \
  -M src/main/AndroidManifest.xml -S $T/generated-res "${RES_ARGS[@]}" "${ASSETS[@]}" -I "$FRAMEWORK" \
  -F $T/klt.ap_ -J $T/generated-sources/r --extra-packages "$EXTRA"
# The committed R classes stay the app's R.
rm -f $T/generated-sources/r/com/huawei/android/klt/R.java

cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/klt.ap_
android_custom_package=com.huawei.android.klt
EOP
