#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the support aars onto the class path, makes R and the
# resource apk with aapt, writes Robolectric's test config, and makes the stub server's certificate.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
mkdir -p "$target/classes" "$target/test-aar-classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/aar-x"

unpack() { # aar, class folder; prints the aar's res folder and manifest package
    local aar=$1 out=$2 dir=$target/aar-x/$(basename "$1" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/*' 2>/dev/null
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null; done
    echo "$dir"
}

res_args=() packages=(solnelor.com.payment)
for aar in "$target"/aar/*.aar; do
    dir=$(unpack "$aar" "$target/classes")
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
for aar in "$target"/aar-test/*.aar; do unpack "$aar" "$target/test-aar-classes" >/dev/null; done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f --auto-add-overlay -m -J "$target/generated-sources/r" \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.solnelor.yiwushop
PROPS

# The stub server's https certificate, for every host in stubs/hosts, and a trust store holding it.
certs=$target/stub-server
if [ ! -f "$certs/truststore.p12" ]; then
    mkdir -p "$certs"
    san=$(awk '!/^#/ && NF>1 {for (i=2;i<=NF;i++) printf "%sdns:%s", (n++?",":""), $i}' "$base/stubs/hosts")
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=shop-stub \
        -ext "SAN=$san" -keystore "$certs/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit -noprompt
    keytool -exportcert -alias stub -keystore "$certs/server.p12" -storepass changeit -file "$certs/stub.cer"
    keytool -importcert -alias stub -file "$certs/stub.cer" -keystore "$certs/truststore.p12" \
        -storetype PKCS12 -storepass changeit -noprompt
fi
