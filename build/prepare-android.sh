#!/usr/bin/env bash
# Does what the Android Gradle plugin would do before compiling: unpacks the AARs that Maven
# copied to target/aars (classes into target/classes, resources kept per library), runs Debian's
# aapt over the app's, Capacitor's and the AARs' resources to make the R classes and the resource
# apk Robolectric reads, and writes BuildConfig and Robolectric's test_config.properties.
set -euo pipefail
base="$1"; target="$2"; capacitor="$3"; shift 3
aars="$target/aars"; gen="$target/generated-sources/android"; classes="$target/classes"
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$gen" "$aars/unpacked"; mkdir -p "$gen" "$classes" "$aars/unpacked"

res_args=(); packages=(com.getcapacitor.android)
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar); dir="$aars/unpacked/$name"
  mkdir -p "$dir"; unzip -qo "$aar" -d "$dir" 'classes.jar' 'res/*' 'libs/*' 'AndroidManifest.xml' 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
  done
  if [ -d "$dir/res" ]; then
    # API 29's framework-res has no android:lStar; drop the attribute that names it. This aapt
    # reads ids only in the <item type="id"> form.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -e '/android:lStar/d' \
      -e 's|<id name=\("[^"]*"\) */>|<item type="id" name=\1/>|g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" -S "$capacitor/res" "${res_args[@]}" \
  -A "$capacitor/assets" \
  --custom-package app --extra-packages "$extra" \
  -m -J "$gen" -F "$target/resources.ap_"

mkdir -p "$gen/ma/ionic/app"
cat > "$gen/ma/ionic/app/BuildConfig.java" <<JAVA
package ma.ionic.app;

/** Build flags, as the Gradle build would generate them; set with -Denv.* on the Maven command. */
public final class BuildConfig {
  public static final boolean IS_ENV_PROD = $1;
  public static final boolean IS_ENV_DEV = $2;
  public static final boolean IS_ENV_STAGING = $3;
  public static final boolean IS_ENV_ALEX = $4;
}
JAVA

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$capacitor/assets
android_resource_apk=$target/resources.ap_
android_custom_package=app
PROPS
