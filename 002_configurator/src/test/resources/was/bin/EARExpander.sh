#!/bin/sh
# Stands in for the application server's EAR tool: -operation collapse zips -operationDir into -ear.
while [ $# -gt 1 ]; do
    case "$1" in
        -ear) ear="$2" ;;
        -operationDir) dir="$2" ;;
        -operation) op="$2" ;;
    esac
    shift 2
done
[ "$op" = collapse ] || { echo "unknown operation $op"; exit 1; }
mkdir -p "$(dirname "$ear")" && "${JAVA_HOME:+$JAVA_HOME/bin/}jar" cf "$ear" -C "$dir" . && echo "collapsed $dir into $ear"
