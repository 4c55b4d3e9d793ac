package com.fenvenor.wordlover.singleton;

import android.content.Context;

import com.fenvenor.wordlover.list.WordListActivity;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

// This singleton should act as the portal to application's data model
// Including reading words, details    (WordLibrary)
//           reading unit-partitions   (WordLibrary)
//           starred collections       (StarredList)
//           reading last word id etc. (UserPreference)
// ** Remember to call StarredList.synchronize when update data in StarredList **
public class Singleton
{   
    public static int Size = 0;
    
    /**
     * Null until initialize runs. Calling initialize again rebuilds all three, and the new
     * StarredList rereads its file, dropping unsynchronized starred changes.
     */
    public static StarredList starredList;
    public static WordLibrary wordLibrary;
    public static UserPreference userPreference;
    public static int[] alphaArray;
        
    // This function should only be called after context has been ready
    public static void initialize(Context ctxt)
    {
        // Initialise data model
        starredList = new StarredList(ctxt);
        wordLibrary = new WordLibrary(ctxt);
        userPreference = new UserPreference(ctxt);
        
        try {            
            InputStream inStream = WordListActivity.class.getClassLoader().getResourceAsStream("L3K-Table.xml");

            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.parse (inStream);

            NodeList alphaNode = doc.getElementsByTagName("integer");
            
            // Size is set before any value is parsed. A later failure is only logged, leaving the
            // remaining alphaArray entries at 0; if the resource cannot be parsed at all, Size and
            // alphaArray keep their previous values.
            Size = alphaNode.getLength();
            alphaArray = new int[Size];
            for(int index = 0; index < Size; index++)
                alphaArray[index] = Integer.parseInt(alphaNode.item(index).getFirstChild().getNodeValue());
            inStream.close();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
}
