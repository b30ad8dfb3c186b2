#!/bin/sh
# Stands in for the application server's start tool: marks server $1 started under logs/.
logs="$(dirname "$0")/../logs"
if [ -f "$logs/$1.started" ]; then
    echo "ADMU3027E: server $1 appears to be running already"
    exit 1
fi
mkdir -p "$logs" && date > "$logs/$1.started" && echo "ADMU3000I: server $1 open for e-business"
