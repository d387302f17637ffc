@echo off
rem Generates a portlet in this folder: portletgen.bat <name> <display name> <type>
call ant "-Dportlet.name=%~1" "-Dportlet.display.name=%~2" "-Dportlet.framework=%~3" create
