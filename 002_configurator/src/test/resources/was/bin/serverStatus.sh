#!/bin/sh
# Stands in for the application server's status tool: reports the started mark of server $1.
logs="$(dirname "$0")/../logs"
if [ -f "$logs/$1.started" ]; then
    echo "ADMU0508I: server $1 is STARTED"
else
    echo "ADMU0509I: server $1 cannot be reached; it appears to be stopped"
fi
