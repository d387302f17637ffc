#!/bin/bash
# Generates a portlet in this folder: portletgen.sh <name> <display name> <type>
ant "-Dportlet.name=$1" "-Dportlet.display.name=$2" "-Dportlet.framework=$3" create
