#!/bin/sh
# Stands in for the application server's web server plug-in config tool: writes config/plugin-cfg.xml.
file="$(dirname "$0")/../config/plugin-cfg.xml"
echo "<Config generated=\"$(date)\"/>" > "$file" && echo "PLGC0005I: plug-in configuration file = $file"
