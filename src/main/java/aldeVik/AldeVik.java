package aldeVik;

import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import site.ycsb.generator.ZipfianGenerator;

public class AldeVik {
    // first param: number of items, like ycsb.recordcount
    // second param: number of samples to generate, like ycsb.operationcount
    // third param: zipfian skew factor
    public static void main(String[] args){
        int itemCount = Integer.parseInt(args[0]);
        int samples = Integer.parseInt(args[1]);
        double skewFactor = Double.parseDouble(args[2]);
        // Integer division; below 100 items the size is clamped to 1 so the division in the loop below
        // never divides by zero.
        int bucketSize = Math.max(1, itemCount / 100); // for 100 buckets
        int[] buckets = new int[100]; // number of buckets
        ZipfianGenerator zipfianGenerator = new ZipfianGenerator(0, itemCount - 1, skewFactor);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        Date today = Calendar.getInstance().getTime();
        // The minute-resolution timestamp means two runs in the same minute overwrite one file.
        String filepath = String.format("results_ycsb_%s.csv", df.format(today));
        long sample;

        // put each generated sample in its bucket; values beyond the last bucket go into it
        for (long i = 0; i < samples; i++) {
            sample = zipfianGenerator.nextValue();
            // Math.min folds the remainder items into bucket 99: with 1050 items the bucket size
            // is 10, so values 990..1049 all land in the last bucket. The cast is safe because the
            // index is at most 99.
            buckets[(int) Math.min(sample / bucketSize, 99)] += 1;
        }
        /**
         * format: example:
         * bucket_num,cnt,rel_freq
         * 1,30,0.3
         * 2,20,0.2
         * 3,10,0.1
         * ...
         * 100,5,0.05
         */
        try (FileWriter writer = new FileWriter(filepath)) {
            writer.append("bucket_num,cnt,rel_freq\n");
            // output each bucket's count
            for (int i = 0; i < 100; i++) {
                // Bucket numbers are written 1-based. With zero samples the frequency is NaN,
                // since 0*1.0/0 is floating-point division.
                writer.append((i+1) + "," + buckets[i] + "," + (buckets[i]*1.0 / samples)+"\n");
            }
        } catch (IOException e) {
            System.err.println("Error writing CSV file: " + e.getMessage());
        }
    }
}
