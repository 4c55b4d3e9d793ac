/*
 * Loads the bundled word list and its chapter and unit metadata from classpath XML into arrays. It
 * then maps display positions, flat word numbers and unit/chapter pairs onto each other. Words are
 * addressed by id, which equals their parse index. orderList maps a display position to an id and
 * is rebuilt by setOrder from the stored word-order preference. chapterHead holds a number per
 * chapter in document order, and unitHead holds how many chapters each unit contains.
 */
package com.fenvenor.wordlover.singleton;

import android.content.Context;

import com.fenvenor.wordlover.R;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

// Word library loaded from bundled xml, with its unit/chapter structure and word order
public class WordLibrary 
{   
    private WordEntry[] words = null;
    /**
     * Maps display position to word id. It is the identity after init until setOrder replaces it.
     */
    private int[] orderList = null;
    private int[] unitHead = null;
    /**
     * Read from Chapter elements. getStructuredWordId returns these values directly, and
     * getUnit/getChapter scan them in order for the first one not below number+1.
     */
    private int[] chapterHead = null;
    private int   unitSize;
    private int   chapterSize;
    private int   size;
	private Context context;
    
    public WordLibrary(Context c)
    {
        this.context = c;
        init();
    }
    
    private void init()
    {
        // Parsing word entries
        try
        {            
            InputStream inStream = WordLibrary.class.getClassLoader().getResourceAsStream("L3K.xml");
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.parse (inStream);

            NodeList detail = doc.getElementsByTagName("detail");
            NodeList label = doc.getElementsByTagName("label");
            NodeList phonetic = doc.getElementsByTagName("phonetic");

            // The word count comes from detail elements only. label and phonetic are read at the
            // same index, so all three lists must have the same length and order.
            size = detail.getLength();
            words = new WordEntry[size];
            orderList = new int[size];
            
            for(int index = 0; index < size; index++)
                words[index] = new WordEntry();

            for(int index = 0; index < size; index++)
            {
                words[index].detail = detail.item(index).getFirstChild().getNodeValue();
                words[index].label = label.item(index).getFirstChild().getNodeValue();
                words[index].phonetic = phonetic.item(index).getFirstChild().getNodeValue();
                words[index].id = index;                // 读取顺序等于ID
            }
            
            inStream.close();
        } catch(Exception ex) {
            // A failure is only printed, and fields set before it keep their values. For example,
            // if the stream cannot be parsed at all, size stays 0 and words stays null.
            ex.printStackTrace();
        }

        // Parsing metadata
        try
        {            
            InputStream inStream = WordLibrary.class.getClassLoader().getResourceAsStream(getSettingFile());
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.parse (inStream);

            NodeList chapter = doc.getElementsByTagName("Chapter");
            NodeList unit = doc.getElementsByTagName("List");

            chapterSize = chapter.getLength();
            chapterHead = new int[chapterSize];
            for(int index = 0; index < chapterSize; index++)
            {
                chapterHead[index] = Integer.parseInt(chapter.item(index).getFirstChild().getNodeValue());
            }
            
            unitSize = unit.getLength();
            unitHead = new int[unitSize];
            for(int index = 0; index < unitSize; index++)
            {
                unitHead[index] = Integer.parseInt(unit.item(index).getFirstChild().getNodeValue());           
            }
            
            inStream.close();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        
        // Set to default word order
        for(int i = 0; i < size; i++){
        	// Runs after both parses whatever their outcome; with size 0 it does nothing.
        	orderList[i] = i;
        }
    }
    
    // This method is for fast switch between different orders of word
    public void setOrder(){
    	// The preference is read fresh on each call, so a changed order takes effect only when
    	// this method runs again.
    	UserPreference uPref = new UserPreference(context);
    	int num = uPref.getWordOrder();
    	
    	switch(num){
    		// 按索引倒序
    	case 1:
    		for(int i = 0; i < size; i++){
            	// Reverse index order; for example, size 5 gives 4, 3, 2, 1, 0.
            	orderList[i] = size - i -1;
            }
    		return;
    		// 按 L3K-Invert.xml 中的顺序
    	case 2:
    		try
            {            
                InputStream inStream = WordLibrary.class.getClassLoader().getResourceAsStream("L3K-Invert.xml");
                DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
                Document doc = docBuilder.parse (inStream);
   
                NodeList orderNode = doc.getElementsByTagName("integer");
                
                // The new array takes the file's integer count, which may differ from size.
                // getWordIdWithPosition then indexes this array.
                orderList = new int[orderNode.getLength()];
                for(int index = 0; index < orderNode.getLength(); index++){
                    orderList[index] = Integer.parseInt(orderNode.item(index).getFirstChild().getNodeValue());
                }

                inStream.close();
                return;
            } catch(Exception ex) {
                ex.printStackTrace();
                break;
            }
    	// 按随机顺序排列
        case 3:
        	try{
	    		// 读随机数
	    		InputStream inStream = WordLibrary.class.getClassLoader().getResourceAsStream("L3K-Random.xml");
	            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
	            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
	            Document doc = docBuilder.parse (inStream);
	            NodeList orderNode = doc.getElementsByTagName("integer");
	            orderList = new int[orderNode.getLength()];
	            for(int index = 0; index < orderNode.getLength(); index++){
	                orderList[index] = Integer.parseInt(orderNode.item(index).getFirstChild().getNodeValue());
	            }
	            inStream.close();
	            return;
	    	} catch(Exception ex) {
	            ex.printStackTrace();
	            break;
	        }
        default:
        	break;
        }

    	// 按索引正序 (default, also the fallback when reading an order file fails)
    	for(int i = 0; i < size; i++){
    		orderList[i] = i;
    	}
    }
    
    // WordList should read order at beginning, hence it should know the structure of the metadata it reads 
    public int getCurrentWordId()
    {
    	UserPreference uPref = new UserPreference(context);
    	return uPref.getCurrentWordId();
    }
    
    public void setCurrentWordId(int currentWordId)
    {
    	UserPreference uPref = new UserPreference(context);
    	uPref.setCurrentWordId(currentWordId);
    }
    
    // Don't get the order of the text, yet the order of the list that the user has specified
    public int getWordIdWithPosition(final int position)
    {
        // position is 0-based, and the result is a word id to pass to getWord or getWordWithID.
        return orderList[position];
    }
    
    public String getWordWithID(final int id)
    {
        // id must be 0 to size-1, because words is indexed without a check.
        return words[id].label;
    }
    
    public WordEntry getWord(final int id)
    {
        return words[id];
    }
    
    public String getWordLibraryName() {
    	return "《GRE核心词汇考法精析》";
    }
    
    public int getWordLibraryCoverImageRes() {
    	return R.drawable.gre_book_shadow;
    }
    
    // This method returns the special xml file of settings.
    private String getSettingFile(){
    	return "L3K-Settings.xml";
    }
    
    public int getSize(){
    	return size;
    }
    
    // Position of the word's chapter inside its unit
    public int getUnit(int number){
    	// Counts chapter heads strictly below number+1. With chapterHead {1, 11, 21} and unitHead
    	// {2, 3}, number 5 gives num 6 and ret 1, while number 25 gives ret 3. The second loop
    	// then subtracts whole unit chapter counts while ret stays above them, so 3 becomes 1 and
    	// 25 returns 1. Number 5 returns 1 unchanged, and number 0 returns 0.
    	int ret = 0, num = (number + 1);

    	while(ret < chapterSize && num > chapterHead[ret]){
    		ret++;
    	}

    	int index = 0;
    	while(ret - unitHead[index] > 0){
    		ret -= unitHead[index];
    		index++;
    	}
    	
    	return ret;
    }
    
    // Number of the unit containing the word's chapter
    public int getChapter(int number){
    	int ret = 0, num = (number + 1);

    	while(ret < chapterSize && num > chapterHead[ret]){
    		ret++;
    	}

    	// Counts units until their chapter counts cover ret. With unitHead {2, 3}, ret 3 subtracts
    	// 2 then 3 and returns 2, ret 1 returns 1, and ret 0 skips the loop and returns 0.
    	num = ret;
    	ret = 0;
    	while(num > 0){
    		num -= unitHead[ret++];
    	}

    	return ret;
    }
    
    public int getStructuredWordId(int unit, int chapter){
    	// unit and chapter are 1-based here, and out-of-range input returns 0 rather than
    	// throwing.
    	if(unit <= 0 || unit > unitSize)
    		return 0;
    	if(chapter <= 0 || chapter > unitHead[(unit - 1)])
    		return 0;
    	
    	int ret = 0;

    	// Converts the pair to a flat chapter index. With unitHead {2, 3}, unit 2 chapter 3 gives
    	// 2 + 2 = 4, and chapterHead[4] is returned.
    	for(int i = 0; i < (unit - 1); i++){
    		ret += unitHead[i];
    	}
    	
    	ret += (chapter - 1);
    	
    	if(ret < 0 || ret >= size)
    		return 0;
    	
    	return chapterHead[ret];
    }
    
    public int getUnitSize(){
    	return unitSize;
    }
    
    public int getChapterSizeOfUnit(int n){
    	// n is a 0-based unit index here, unlike in getStructuredWordId. An out-of-range n throws
    	// ArrayIndexOutOfBoundsException.
    	return unitHead[n];
    }
    
    public int getChapterSize(){
    	return unitSize;
    }
}
