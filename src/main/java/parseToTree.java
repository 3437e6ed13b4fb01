/*
 * Command-line entry that handles each file in the input directory whose name contains "mhtml". It
 * builds a section tree with four title strategies and keeps the best-scoring subtree matching the
 * content pattern. It then prints whether that subtree meets check point 6 and writes it as XML.
 * The input and output paths are parsed once into static fields that verify reads.
 */
import adapter.AbstractAdapter;
import adapter.BoldAdapter;
import adapter.MultiTitleAdapter;
import adapter.SerialNumAdapter;
import adapter.TextAdapter;

import java.io.File;
import java.util.ArrayList;

import model.PPTree;
import model.TreeNode;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.Options;
import org.jsoup.nodes.Document;

import util.Parser;

public class parseToTree {

    private static String INPUT_PATH = "";
    private static String OUTPUT_PATH = "";
    private final static Options options = new Options();

    public static void main(String[] args) {
        options.addOption("i", "input", true, "input");
        options.addOption("o", "output", true, "output");
        // Both options with their values take four tokens, as in -i dir -o dir.
        if(args.length<4) {
            System.out.printf("参数错误！%d\n", args.length);
            return;
        }
        CommandLineParser parser = new DefaultParser();
        try {
            CommandLine cmd = parser.parse(options, args);
            INPUT_PATH = cmd.getOptionValue("i");
            OUTPUT_PATH = cmd.getOptionValue("o");

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            File file = new File(INPUT_PATH);
            String[] fileList = file.list();
            // list returns null when the path does not name a readable directory.
            if (fileList == null) return;
            for (String fileName : fileList) {
                System.out.println(fileName);
                if (fileName.contains("mhtml") ) {
                    verify(fileName);
                }
            }
        } catch (Exception e) {
            System.out.println("Err:读取文件错误！");
            e.printStackTrace();
        }
    }

    private static void verify(String fileName){
        Document doc = Parser.parseMHTtoDom(INPUT_PATH+File.separator+fileName);
        if (doc == null) return;
        ArrayList<AbstractAdapter> adapters = new ArrayList<>();
        // Each adapter gets its own clone because adapters rename tags in the document they parse.
        adapters.add(new SerialNumAdapter(doc.clone()));
        adapters.add(new MultiTitleAdapter(doc.clone()));
        adapters.add(new BoldAdapter(doc.clone()));
        adapters.add(new TextAdapter(doc.clone()));

        PPTree tree = new PPTree();

        TreeNode outputNode = null;
        int maxScore = 0;
        String ad = "";
        for(AbstractAdapter adapter:adapters){
            TreeNode root = adapter.parseToTree();
            tree.setRoot(root);
            // The lookaheads match text containing all three words in any order.
            TreeNode node = tree.findContentNode("^(?=.*?信息)(?=.*?收集)(?=.*?使用).+$");
            if(node==null)
                continue;

            int score = node.getDescendantNum() + node.getHeight();

            // The comparison is strictly greater, so a tie keeps the earlier adapter and a score
            // of 0 is never chosen.
            if(score>maxScore){
                outputNode = node;
                maxScore = score;
                ad = adapter.toString();
            }
        }
        if(outputNode==null)
            return;
        System.out.println(ad);
        System.out.println(fileName+": 符合评估点6？ "
                + VerifyPoint6.conformToPoint6(outputNode));
        tree.setRoot(outputNode);
        // The file name is appended directly to OUTPUT_PATH, so the path needs its own trailing
        // separator for the file to land inside that directory.
        tree.writeToXML(OUTPUT_PATH+fileName+".xml");
    }

}
