#!/usr/bin/env bash
# Run by the build (exec-maven-plugin, generate-sources) from the project's root, after the AARs
# are copied to target/aars and target/test-aars. Usage: android-prepare.sh <framework-res.apk>
# 1. unpacks each AAR into a folder of its own and its classes into target/classes
#    (androidx.test's into target/test-aars/classes, which surefire adds to the test class path);
# 2. makes R and target/resources.ap_ with aapt from the manifest, src/main/res and the AARs' res;
# 3. makes the stand-in servers' TLS key pair, a truststore for the app's JVM, and a hosts file
#    that points the app's fixed host names at this machine.
set -euo pipefail
framework_res=$1
target=target

unpack() { # <aar folder> <classes folder>
    local aar dir
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        dir=${aar%.aar}
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
    done
}
unpack $target/aars $target/classes
unpack $target/test-aars $target/test-aars/classes

res_args=()
packages=()
for dir in $(ls -d $target/aars/*/ | sort); do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1))
done
mkdir -p $target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$framework_res" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J $target/generated-sources/r -F $target/resources.ap_

names="api.backendless.com www.appserver.example www.service-portal.example www.webhost.example"
if [ ! -f $target/stand-in.jks ]; then
    san=$(printf 'dns:%s,' $names localhost)
    keytool -genkeypair -keystore $target/stand-in.jks -storepass changeit -keypass changeit \
        -alias stand-in -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stand-in -ext "san=${san%,}"
    keytool -exportcert -rfc -keystore $target/stand-in.jks -storepass changeit -alias stand-in \
        -file $target/stand-in.pem
    keytool -importcert -noprompt -keystore $target/truststore.jks -storepass changeit \
        -alias stand-in -file $target/stand-in.pem
fi
printf '127.0.0.1 %s\n' localhost $names > $target/hosts
