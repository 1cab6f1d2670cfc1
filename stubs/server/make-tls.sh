#!/bin/sh
# Stand-in TLS material for the stub servers (StubServers) that replace https://api.example and
# https://ads.example. Usage: make-tls.sh <dir>
#   <dir>/stub-tls.p12  PKCS12, password "changeit", self-signed RSA 2048 key for CN=api.example
#                       (SAN api.example, ads.example); made only if missing. The same file is the
#                       server's key store (-Dstub.keystore) and the client's trust store
#                       (-Djavax.net.ssl.trustStore): Java's default TrustManager also trusts the
#                       certificate of a PrivateKeyEntry, so no separate trusted-cert entry is needed.
#   <dir>/hosts         "127.0.0.1 api.example ads.example" for -Djdk.net.hosts.file.
# Generated at build time, never committed.
set -eu
dir=${1:?usage: make-tls.sh <dir>}
keytool=${JAVA_HOME:+$JAVA_HOME/bin/}keytool
mkdir -p "$dir"
if [ ! -f "$dir/stub-tls.p12" ]; then
    "$keytool" -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
        -dname CN=api.example -ext SAN=dns:api.example,dns:ads.example \
        -storetype PKCS12 -keystore "$dir/stub-tls.p12" -storepass changeit -keypass changeit -noprompt
fi
echo "127.0.0.1 api.example ads.example" > "$dir/hosts"
