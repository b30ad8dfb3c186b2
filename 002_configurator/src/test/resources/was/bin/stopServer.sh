#!/bin/sh
# Stands in for the application server's stop tool: clears the started mark of server $1.
logs="$(dirname "$0")/../logs"
if [ ! -f "$logs/$1.started" ]; then
    echo "ADMU0509I: server $1 cannot be reached; it appears to be stopped"
    exit 0
fi
rm "$logs/$1.started" && echo "ADMU4000I: server $1 stop completed"
