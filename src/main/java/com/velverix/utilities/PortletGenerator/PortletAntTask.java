/*
 * Runs a portlet generator script in a child process and reads its merged output for a success or
 * "already exists" marker. It records a message and a result flag. A caller runs it on a thread
 * and polls getDoneFlag until it is true, then reads getResultFlag and getOutputMsg. doneFlag is
 * volatile and written last, so the earlier writes are visible once it reads true.
 */
package com.velverix.utilities.PortletGenerator;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class PortletAntTask implements Runnable
{    
    String portletName;
    String displayName;
    String typeName;
    String outputMsg;
    boolean resultFlag;
    /**
     * Set true at the end of run whether or not an exception occurred.
     */
    volatile boolean doneFlag;

    public PortletAntTask(String pname,String dname,String type)
    {
        portletName=pname;
        displayName=dname;
        typeName=type;
        doneFlag=false;
    }

    public void run()
    {
        String[] cmdLine;
        List<String> outputLines = new ArrayList<>();
        boolean successFlag=false;
        // Any OS name containing "win" uses cmd; every other OS uses bash.
        String osName = System.getProperty("os.name");

        // each value is passed as its own argument so spaces and shell characters stay intact
        if (osName.toLowerCase().contains("win"))
            cmdLine = new String[] {"cmd", "/c", "portletgen.bat", portletName, displayName, typeName};
        else
            cmdLine = new String[] {"bash", "portletgen.sh", portletName, displayName, typeName};

        try
        {
            String line;
            Process p = new ProcessBuilder(cmdLine).redirectErrorStream(true).start();
            BufferedReader input =
                new BufferedReader
                    (new InputStreamReader(p.getInputStream()));
            outputMsg="";
            // Reading stops at the first marker line, and later output is left unread.
            while ((line = input.readLine()) != null) {
                outputLines.add(line);
                if (line.toLowerCase().contains("build successful"))
                {
                    successFlag=true;
                    outputMsg=portletName+" Generated successfully.";
                    break;
                }
                else if (line.toLowerCase().contains("already exists"))
                {
                    successFlag=false;
                    // Drops the collected lines so the short notice becomes the message.
                    outputLines.clear();
                    outputMsg=portletName+" already exists!!";
                    break;
                }
            }
            input.close();
            // With no marker, the lines become the message as a list string such as "[a, b]".
            if (outputMsg.trim().isEmpty())
            {
                if (outputLines.size()!=0)
                    outputMsg=outputLines.toString();
                else
                    outputMsg="Result: Execution complete.";
            }
        }
        catch (Exception err)
        {
            err.printStackTrace();
            // The exception text may be null, and resultFlag stays false.
            outputMsg=err.getLocalizedMessage();
        }
        resultFlag=successFlag;
        doneFlag=true;
    }
    
    public boolean getResultFlag()
    {
        return resultFlag;
    }
    
    public boolean getDoneFlag()
    {
        return doneFlag;
    }

    public String getOutputMsg()
    {
        return outputMsg;
    }
}
