/*
 * Holds one product record in which every value, including ids and the creation date, is kept as a
 * String, so callers must parse numbers and timestamps themselves. No field has a serialized-name
 * annotation, so Gson (the converter RetrofitInstance registers) fills these private fields by
 * matching JSON keys to the exact field names. The getters and setters only read and write the
 * fields, with no checks or conversion. toString joins every field into one line for logging.
 */
package com.tellabex.vmade.models;

public class SearchResponse {
    /**
     * The five image values are separate fields, not a list. Gson sets only those whose keys
     * appear in the JSON and leaves the rest null.
     */
    private String prod_img5;

    private String note;

    private String prod_img3;

    private String prod_img4;

    private String access;

    /**
     * Category nesting is carried as three separate ids: category_id, sub_category_id and
     * sub_sub_cat_id. Gson looks for the third under the key sub_sub_cat_id exactly as spelled
     * here, so renaming the field changes which JSON key is read.
     */
    private String sub_sub_cat_id;

    private String how_to_use;

    private String prod_img1;

    private String prod_code;

    private String prod_img2;

    private String prod_name;

    private String category_id;

    private String added_by;

    private String sub_category_id;

    private String prod_test_type;

    /**
     * Because id is a String, two records must be compared with equals rather than ==. Comparing
     * it as a number needs an explicit parse.
     */
    private String id;

    /**
     * created_date keeps the server text unchanged, and this class does no date parsing or
     * validation.
     */
    private String created_date;

    private String prod_brand;

    private String seller_id;

    private String prod_desp;

    private String status;

    /**
     * Accessor names copy the field names with their underscores, as in getProd_img5. Gson works
     * from the fields, not these methods, so renaming a method leaves parsing unchanged but
     * renaming a field does not.
     */
    public String getProd_img5 ()
    {
        return prod_img5;
    }

    public void setProd_img5 (String prod_img5)
    {
        this.prod_img5 = prod_img5;
    }

    public String getNote ()
    {
        return note;
    }

    public void setNote (String note)
    {
        this.note = note;
    }

    public String getProd_img3 ()
    {
        return prod_img3;
    }

    public void setProd_img3 (String prod_img3)
    {
        this.prod_img3 = prod_img3;
    }

    public String getProd_img4 ()
    {
        return prod_img4;
    }

    public void setProd_img4 (String prod_img4)
    {
        this.prod_img4 = prod_img4;
    }

    public String getAccess ()
    {
        return access;
    }

    public void setAccess (String access)
    {
        this.access = access;
    }

    public String getSub_sub_cat_id ()
    {
        return sub_sub_cat_id;
    }

    public void setSub_sub_cat_id (String sub_sub_cat_id)
    {
        this.sub_sub_cat_id = sub_sub_cat_id;
    }

    public String getHow_to_use ()
    {
        return how_to_use;
    }

    public void setHow_to_use (String how_to_use)
    {
        this.how_to_use = how_to_use;
    }

    public String getProd_img1 ()
    {
        return prod_img1;
    }

    public void setProd_img1 (String prod_img1)
    {
        this.prod_img1 = prod_img1;
    }

    public String getProd_code ()
    {
        return prod_code;
    }

    public void setProd_code (String prod_code)
    {
        this.prod_code = prod_code;
    }

    public String getProd_img2 ()
    {
        return prod_img2;
    }

    public void setProd_img2 (String prod_img2)
    {
        this.prod_img2 = prod_img2;
    }

    public String getProd_name ()
    {
        return prod_name;
    }

    public void setProd_name (String prod_name)
    {
        this.prod_name = prod_name;
    }

    public String getCategory_id ()
    {
        return category_id;
    }

    public void setCategory_id (String category_id)
    {
        this.category_id = category_id;
    }

    public String getAdded_by ()
    {
        return added_by;
    }

    public void setAdded_by (String added_by)
    {
        this.added_by = added_by;
    }

    public String getSub_category_id ()
    {
        return sub_category_id;
    }

    public void setSub_category_id (String sub_category_id)
    {
        this.sub_category_id = sub_category_id;
    }

    public String getProd_test_type ()
    {
        return prod_test_type;
    }

    public void setProd_test_type (String prod_test_type)
    {
        this.prod_test_type = prod_test_type;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getCreated_date ()
    {
        return created_date;
    }

    public void setCreated_date (String created_date)
    {
        this.created_date = created_date;
    }

    public String getProd_brand ()
    {
        return prod_brand;
    }

    public void setProd_brand (String prod_brand)
    {
        this.prod_brand = prod_brand;
    }

    public String getSeller_id ()
    {
        return seller_id;
    }

    public void setSeller_id (String seller_id)
    {
        this.seller_id = seller_id;
    }

    public String getProd_desp ()
    {
        return prod_desp;
    }

    public void setProd_desp (String prod_desp)
    {
        this.prod_desp = prod_desp;
    }

    public String getStatus ()
    {
        return status;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

    /**
     * The text is built by plain concatenation, so a null field prints as the word null and an
     * empty record still formats without throwing. It starts with the fixed label ClassPojo rather
     * than this class's name.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [prod_img5 = "+prod_img5+", note = "+note+", prod_img3 = "+prod_img3+", prod_img4 = "+prod_img4+", access = "+access+", sub_sub_cat_id = "+sub_sub_cat_id+", how_to_use = "+how_to_use+", prod_img1 = "+prod_img1+", prod_code = "+prod_code+", prod_img2 = "+prod_img2+", prod_name = "+prod_name+", category_id = "+category_id+", added_by = "+added_by+", sub_category_id = "+sub_category_id+", prod_test_type = "+prod_test_type+", id = "+id+", created_date = "+created_date+", prod_brand = "+prod_brand+", seller_id = "+seller_id+", prod_desp = "+prod_desp+", status = "+status+"]";
    }
}
