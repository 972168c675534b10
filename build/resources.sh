#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (their classes go to target/classes,
# their res/ to aapt), then makes R.java and resources.ap_ with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar $t/aapt.new
mkdir -p $t/aar $t/aapt.new/r $t/classes
res_args=() pkgs=()
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  mkdir -p "$d"
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $t/classes -x 'META-INF/*' 2>/dev/null || true
  done
  if [ -d "$d/res" ]; then
    find "$d/res" -name 'values*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr [^>]*name="android:/ s# format="[^"]*"##' \
      -e '/<attr name="android:lStar"\s*\/>/d' {} +
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    pkgs+=("$p")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/aapt.new/r -F $t/aapt.new/resources.ap_ \
  --custom-package jp.branovo.bk.openaccount ${extra:+--extra-packages "$extra"}
rm -rf $t/aapt && mv $t/aapt.new $t/aapt
# The native stand-in that util001.framework.load loads (see stubs/native).
mkdir -p $t/native
gcc -shared -fPIC -o $t/native/lib__669b__.so stubs/native/__669b__.c
# OpenCV's native library, as the app's APK would carry it, from org.openpnp:opencv.
case "$(uname -m)" in aarch64|arm64) arch=ARMv8 ;; *) arch=x86_64 ;; esac
unzip -qoj $t/opencv/opencv.jar "nu/pattern/opencv/linux/$arch/libopencv_java490.so" -d $t/native
