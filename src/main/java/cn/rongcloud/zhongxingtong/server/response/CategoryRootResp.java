/*
 * Maps a response that extends BaseRespMsg and adds results, which hold one productType entry and
 * a list of entries, ptList. Values are read through getResults, then getProductType or getPtList.
 * Neither level has setters, so only code with field access can fill them.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class CategoryRootResp extends BaseRespMsg {


    /**
     * results : {"productType":{"parentId":0,"image":"/upload/product/2017-11-10/a599b230-d29f-4cf3-9ee4-fe82e0692ceb.png","name":"营养保健","id":1},"ptList":[{"parentId":0,"image":"/upload/product/2017-11-10/6dba5626-87df-4b99-8a54-5f792da5630a.png","name":"整形美容","id":2},{"parentId":0,"image":"/upload/product/2017-11-10/8c200a8d-5652-4edb-a17e-6f3eb39bf1aa.png","name":"家居生活","id":3},{"parentId":0,"image":"/upload/product/2017-11-10/935fb8d9-baff-4b1b-8517-4c1f8ef1a19d.png","name":"母婴车品","id":4},{"parentId":0,"image":"/upload/product/2017-11-10/52d72c3c-751d-4678-9412-70ef14957af5.png","name":"数码办公","id":6},{"parentId":0,"image":"/upload/product/2017-11-10/34361e89-09e2-4fb9-9693-35d3850e92ee.png","name":"衣包配饰","id":7},{"parentId":0,"image":"/upload/product/2017-11-11/ab3f7142-34ed-415d-9943-1b1bd8ec1557.png","name":"虚拟商品","id":8}]}
     */

    public Result results;

    /**
     * Returns the same object as the public results field; it is null until something assigns it.
     */
    public Result getResults() {
        return results;
    }

    /**
     * An inner class, not a static one, so every Result belongs to an enclosing CategoryRootResp
     * instance and holds a reference to it.
     */
    public class Result {


        /**
         * productType : {"parentId":0,"image":"/upload/product/2017-11-10/a599b230-d29f-4cf3-9ee4-fe82e0692ceb.png","name":"营养保健","id":1}
         * ptList : [{"parentId":0,"image":"/upload/product/2017-11-10/6dba5626-87df-4b99-8a54-5f792da5630a.png","name":"整形美容","id":2},{"parentId":0,"image":"/upload/product/2017-11-10/8c200a8d-5652-4edb-a17e-6f3eb39bf1aa.png","name":"家居生活","id":3},{"parentId":0,"image":"/upload/product/2017-11-10/935fb8d9-baff-4b1b-8517-4c1f8ef1a19d.png","name":"母婴车品","id":4},{"parentId":0,"image":"/upload/product/2017-11-10/52d72c3c-751d-4678-9412-70ef14957af5.png","name":"数码办公","id":6},{"parentId":0,"image":"/upload/product/2017-11-10/34361e89-09e2-4fb9-9693-35d3850e92ee.png","name":"衣包配饰","id":7},{"parentId":0,"image":"/upload/product/2017-11-11/ab3f7142-34ed-415d-9943-1b1bd8ec1557.png","name":"虚拟商品","id":8}]
         */

        CRoot1 productType;
        /**
         * In the sample, productType is the entry with id 1 and ptList holds ids 2, 3, 4, 6, 7 and
         * 8, so the list alone does not include the productType entry.
         */
        List<Category> ptList;

        public List<Category> getPtList() {
            return ptList;
        }

        public CRoot1 getProductType() {
            return productType;
        }
    }
}
