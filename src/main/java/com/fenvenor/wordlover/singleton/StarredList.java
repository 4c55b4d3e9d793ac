/*
 * Keeps the user's starred word ids in an in-memory list and saves them to a private app file as
 * XML. The constructor loads the file once. insert, remove and clearList change only memory, so
 * synchronize must be called afterwards to write the whole list back over the file's previous
 * contents.
 */
package com.fenvenor.wordlover.singleton;

import android.content.Context;
import android.util.Xml;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlSerializer;

public class StarredList {
    private Context context = null;
    
    // word id list
    private ArrayList<Integer> starredList = null;

    public StarredList(Context ctxt)
    {
        context = ctxt;
        
        reloadData();
    }
    
    private String dataFilePath()
    {
        return "starred.xml";
    }
    
    private String xmlNodeTag()
    {
        return "wid";
    }
    
    private String xmlRootTag()
    {
        return "starred";
    }
    
    private void reloadData()
    {
        // Only the constructor calls this, while the field is still null, so this clear never runs
        // in practice.
        if(starredList != null)
            starredList.clear();
        
        starredList = new ArrayList<Integer>();
        
        try {
            FileInputStream inStream = context.openFileInput(dataFilePath());

            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.parse (inStream);

            NodeList widList = doc.getElementsByTagName(xmlNodeTag());

            int size = widList.getLength();
            for(int index = 0; index < size; index++)
            {
                // A wid element with no text has a null first child and throws here. The general
                // catch then keeps only the ids added before the failure.
                starredList.add(Integer.parseInt(widList.item(index).getFirstChild().getNodeValue()));
            }
                    
            inStream.close();
        } catch (FileNotFoundException ex) {
            // this is a normal case when user creates a starred list for the first time
        } catch(Exception ex) {
        }
    }
    
    public void insert(int wid)
    {
        starredList.add(wid);
    }
    
    public void remove(int wid)
    {
        // Boxing selects List.remove(Object), which deletes the first element equal to wid. A
        // plain int would select remove(int) and delete by position instead.
        starredList.remove(new Integer(wid));
    }
    
    public void clearList()
    {
        starredList.clear();
    }
    
    public boolean contain(int wid)
    {
        return starredList.contains(new Integer(wid));
    }
    
    public int count()
    {
        return starredList.size();
    }
    
    // Word id at index
    public int wordIdAtIndex(int index)
    {
        // index is a list position from 0 to count()-1, not a word id. Values out of that range
        // throw IndexOutOfBoundsException.
        return starredList.get(index);
    }
    
    // Return the word id list
    public ArrayList<Integer> starredList()
    {
        // Returns the field itself, so changes made through it show up here and are written by the
        // next synchronize.
        return starredList;
    }

    // Synchronise data to xml
    public void synchronize()
    {
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        
        try {
            serializer.setOutput(writer);
            // The whole document is built in a StringWriter first. For example, ids 5 and 9 give a
            // starred root holding two wid elements with the texts "5" and "9".
            serializer.startDocument("UTF-8", null);
            
            {
                serializer.startTag("", xmlRootTag());
                
                int cnt = count();
                for(int i = 0; i < cnt; i++)
                {
                    serializer.startTag("", xmlNodeTag());
                    serializer.text(wordIdAtIndex(i) + "");
                    serializer.endTag("", xmlNodeTag());
                }
                
                serializer.endTag("", xmlRootTag());
            }
            
            serializer.endDocument();

            // MODE_PRIVATE truncates the existing file, so every call rewrites the full list.
            FileOutputStream outStream = context.openFileOutput(dataFilePath(), Context.MODE_PRIVATE);
            OutputStreamWriter byteWriter = new OutputStreamWriter(outStream);
            byteWriter.write(writer.toString());
            byteWriter.close();
            outStream.close();
        } catch (Exception e) {
           // write failures are ignored
        }
    }
}
